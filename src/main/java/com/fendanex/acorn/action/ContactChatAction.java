package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.pm.thrift.MessageSessionPM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/**
 * Opens the chat between the logged-in user (creater) and a contact (joiner): the server answers
 * their message session, starting one when they have none yet. Request id 4005, the session in
 * the response's object slot.
 */
public class ContactChatAction extends PmFacadeOperation {
    private int createrId;
    private int joinerId;

    public ContactChatAction(int createrId, int joinerId) {
        this.createrId = createrId;
        this.joinerId = joinerId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface iface, Bundle extra) throws TException {
        MessageSessionPM session = iface.retrieveSession(createrId, joinerId, MLApplication.token);
        return new HttpResponse(extra, null, session == null ? null : new MessageSessionEntity(session));
    }

    @Override
    public HttpResponse handleNetException(int status, String reason, Bundle extra) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4005;
    }
}
