/*
 * Fetches one user record by id under the current request token, as action 2604. It converts the
 * record to a UserEntity in the result slot and leaves the list slot null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.UserEntity;

import org.apache.thrift.TException;

/**
 * Loads another user's profile (the one a chat opens with); the UserEntity is the result (2604).
 */
public class RetrieveUserAction extends UserFacadeOperation {
    private final int userId;

    public RetrieveUserAction(int userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
        // The service answer goes straight into the UserEntity constructor with no check, so the
        // id must name a user the service returns.
        return new HttpResponse(bundle, null, new UserEntity(client.retrieveUser(userId, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2604;
    }
}
