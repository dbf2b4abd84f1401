/*
 * Sends a cancel-user request for the given user id through the user facade, using the application
 * token, and returns an empty response when the call succeeds. The failure hook does the local
 * half of the work.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;

public class CancelUserAction extends UserFacadeOperation {
    private int userId;

    public CancelUserAction(int userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
            throws WFUserInvalidOperation, TException {
        client.cancelUser(MLApplication.token, userId);
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // Clears the locally cached user even though the server call did not complete. It returns
        // an empty response rather than null.
        UserSession.getInstance().clearUserInfo();
        return new HttpResponse();
    }

    @Override
    public int getActionId() {
        return 1003;
    }
}
