/*
 * Fetches one message session by id with the app token and converts it to a MessageSessionEntity
 * for the response object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.pm.thrift.MessageSessionPM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/** Loads one chat session by id (4017): the object slot holds the MessageSessionEntity. */
public class GetSessionRequest extends PmFacadeOperation {

    private final long sessionId;

    public GetSessionRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        MessageSessionPM session = service.findSessionById(sessionId, MLApplication.token);
        // A null session from the server gives a null object rather than an entity, so callers
        // must check before use; the list slot is null.
        return new HttpResponse(bundle, null, session == null ? null : new MessageSessionEntity(session));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // Unlike the cached message fallbacks, a network error gets no substitute here.
        return null;
    }

    @Override
    public int getActionId() {
        return 4017;
    }
}
