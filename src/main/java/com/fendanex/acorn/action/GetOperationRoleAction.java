/*
 * Asks the server whether the given user is a group admin and returns its boolean answer unchanged
 * as the response object, with no list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Whether the user manages the topic board (2202): a Boolean in the object slot.
 */
public class GetOperationRoleAction extends ContentFacadeOperation {
    private final int userId;

    public GetOperationRoleAction(int userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        // The user id is passed as given, together with the app token; nothing here reads the
        // session user.
        return new HttpResponse(extra, null, service.checkGroupAdmin(userId, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2202;
    }
}
