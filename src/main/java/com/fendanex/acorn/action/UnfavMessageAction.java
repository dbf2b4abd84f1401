/*
 * Removes one message from the current user's favorites through the message facade and returns an
 * empty response on success. The failure hook returns null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

public class UnfavMessageAction extends PmFacadeOperation {
    private long messageId;

    public UnfavMessageAction(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface client, Bundle actionParams) throws TException {
        // Reads the user id from UserSession when the action runs, so a user must already be held
        // there at that moment.
        client.unFavMessage(UserSession.getInstance().getUser().getUserId(), messageId, MLApplication.token);
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4026;
    }
}
