/*
 * Counts user events locally. trace wraps the event in an entity and starts a new task, since an
 * AsyncTask can execute only once. On a background thread the task reads any stored record with
 * the same event type, key and target id, raises click counts, and writes the entity back through
 * the shared DAO.
 */
package com.fendanex.acorn.event;

import android.os.AsyncTask;

import com.fendanex.acorn.convert.UserEventCountDao;
import com.fendanex.acorn.entity.GrabMobileEntity;

public class UserEventCountTask extends AsyncTask<GrabMobileEntity, Integer, Boolean> {
    private static UserEventCountDao countDao = new UserEventCountDao();

    @Override
    protected Boolean doInBackground(GrabMobileEntity... params) {
        return saveEvent(params);
    }

    public  static void trace(String eventType, UserEventType userEventType, String key, long objectId) {
        final GrabMobileEntity eventCount = new GrabMobileEntity(eventType, userEventType, objectId, -1, key, "1");
        new UserEventCountTask().execute(eventCount);
    }

    protected Boolean saveEvent(GrabMobileEntity... params) {
        GrabMobileEntity eventCount = params[0];
        if (null == eventCount) {
            return false;
        }
        //计算
        GrabMobileEntity entity = countDao.getUserEventCountEntity(eventCount.getEventType(), eventCount.getKey(), eventCount.getTargetObjectId());
        // Only the click key accumulates: a stored value of "4" makes the new value "5". Other
        // keys, or a click with no stored record, keep the value given when the entity was
        // created.
        if (null != entity && UserEventKeyType.click.toString().equals(eventCount.getKey())) {
            eventCount.setValue("" + (Integer.parseInt(entity.getValue()) + 1));
        }
        countDao.createOrUpdateUserEventCountEntities(eventCount);
        return true;
    }
}
