package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.pm.thrift.MessageSessionPM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (from 1) of the signed-in user's chat sessions, latest message first (4003); with user
 * ids, only the sessions with those users. The list slot holds the sessions that have a message,
 * the object slot whether a full page came back.
 */
public class MessageListRequest extends PmFacadeOperation {

    private final int page;
    private final int pageSize;
    private final List<Long> userIds;

    public MessageListRequest(int page, int pageSize, List<Long> userIds) {
        this.page = page;
        this.pageSize = pageSize;
        this.userIds = userIds == null ? new ArrayList<Long>() : new ArrayList<Long>(userIds);
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        List<MessageSessionPM> sessions = service.findSessions(page, pageSize, userIds, MLApplication.token);
        if (sessions == null) {
            sessions = new ArrayList<>();
        }
        ArrayList<MessageSessionEntity> entities = EntityConverter.MessageSession2Entity(sessions);
        return new HttpResponse(bundle, entities, sessions.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4003;
    }
}
