package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a session's messages (4001), older than the cursor: created at or before
 * beforeTime (-1: the newest), leaving out the ids already shown at that time. The server sends
 * them newest first; the list slot holds them oldest first, the object slot whether a full page
 * came back (older ones may remain).
 */
public class MessageListNetAction extends PmFacadeOperation {

    private final long sessionId;
    private final long beforeTime;
    private final int count;
    private final List<Long> excludeIds;

    public MessageListNetAction(long sessionId, long beforeTime, int count) {
        this(sessionId, beforeTime, count, null);
    }

    public MessageListNetAction(long sessionId, long beforeTime, int count, List<Long> excludeIds) {
        this.sessionId = sessionId;
        this.beforeTime = beforeTime;
        this.count = count;
        this.excludeIds = excludeIds == null ? new ArrayList<Long>() : new ArrayList<Long>(excludeIds);
        synchronized (NEWEST_PAGES) {
            lastSessionId = sessionId;
        }
    }

    /** Newest page per session, kept for MessageListDbAction. */
    private static final Map<Long, ArrayList<MessageEntity>> NEWEST_PAGES = new HashMap<>();
    private static long lastSessionId;

    /** A copy of the newest page kept for the session last asked for (empty when none). */
    static ArrayList<MessageEntity> cachedNewestPage() {
        synchronized (NEWEST_PAGES) {
            ArrayList<MessageEntity> page = NEWEST_PAGES.get(lastSessionId);
            return page == null ? new ArrayList<MessageEntity>() : new ArrayList<MessageEntity>(page);
        }
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        List<MessagePM> page = service.findMessagesBySession(sessionId, beforeTime, excludeIds, count, MLApplication.token);
        ArrayList<MessageEntity> messages = page == null ? new ArrayList<MessageEntity>() : EntityConverter.Message2EntityRevert(page);
        if (beforeTime < 0) {
            synchronized (NEWEST_PAGES) {
                NEWEST_PAGES.put(sessionId, new ArrayList<MessageEntity>(messages));
            }
        }
        return new HttpResponse(bundle, messages, messages.size() >= count);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4001;
    }
}
