/*
 * Tells the server that the user has read the session and answers true once the call returns; a
 * failing call throws TException instead of returning false.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/** Marks every message of a session read for the user (4014): the user's unread count drops to 0. */
public class MarkMessageReadAction extends PmFacadeOperation {

    private final long sessionId;
    private final int userId;

    public MarkMessageReadAction(long sessionId, int userId) {
        this.sessionId = sessionId;
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        // The user id comes from the caller rather than from UserSession, unlike the blacklist and
        // settings actions.
        service.markSessionRead(sessionId, userId, MLApplication.token);
        // The true is fixed here and does not come from the server.
        return new HttpResponse(bundle, null, true);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4014;
    }
}
