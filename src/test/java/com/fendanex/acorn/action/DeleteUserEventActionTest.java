package com.fendanex.acorn.action;

import com.fendanex.acorn.convert.BrowserHistoryDao;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The browsing history deletes (8020): by time it drops only the records last seen more than 30
 * days before that time; by record id it drops just that record; with neither it clears them all.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteUserEventActionTest {

    @Test
    public void deletesOldRecordsThenOneThenAll() throws Exception {
        BrowserHistoryDao dao = new BrowserHistoryDao();
        // cases other test classes opened are in the database this run shares
        dao.deleteAll();
        long now = System.currentTimeMillis();
        dao.createOrUpdate(history(1, now - TimeUtils.getAgoTimeMillis(40L)));
        dao.createOrUpdate(history(2, now - TimeUtils.getAgoTimeMillis(2L)));
        dao.createOrUpdate(history(3, now));

        assertEquals(1, new DeleteUserEventAction(now).operate(null).result);
        List<BrowserHistoryEntity> left = dao.queryAll();
        assertEquals(2, left.size());
        assertEquals(3, left.get(0).getProjectId());

        assertEquals(1, new DeleteUserEventAction(left.get(0).getId()).operate(null).result);
        assertEquals(2, dao.queryAll().get(0).getProjectId());

        assertEquals(1, new DeleteUserEventAction().operate(null).result);
        assertEquals(0, dao.countAll());
    }

    private static BrowserHistoryEntity history(long caseId, long lastTime) {
        BrowserHistoryEntity history = new BrowserHistoryEntity();
        history.setTableName("case_entity");
        history.setProjectId(caseId);
        history.setLastTime(lastTime);
        return history;
    }
}
