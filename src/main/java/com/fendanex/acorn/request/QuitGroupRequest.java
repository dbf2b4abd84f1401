/*
 * Asks the content service to remove a user from a topic group under the current session token. It
 * answers with the group id, so the receiver can tell which group was left.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * The user leaves a topic group (2204).
 */
public class QuitGroupRequest extends ContentFacadeOperation {
    private final int userId;
    private final long groupId;

    public QuitGroupRequest(int userId, long groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.quitGroup(userId, groupId, MLApplication.token);
        // The response is built only if quitGroup returned without throwing. Its payload is the
        // group id, since the server call itself returns nothing used here.
        return new HttpResponse(extra, null, groupId);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // A network failure yields null instead of a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 2204;
    }
}
