/*
 * Asks the content facade to delete one reply owned by the given user, with the app token. The
 * deleted reply's id is returned in the object slot so the caller can tell which row was removed.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Deletes one of the user's replies to a topic (2210).
 */
public class DeleteReplyAction extends ContentFacadeOperation {
    private final int userId;
    private final long replyId;

    public DeleteReplyAction(int userId, long replyId) {
        this.userId = userId;
        this.replyId = replyId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.deleteReply(userId, replyId, MLApplication.token);
        // The id echoes the constructor's input, not a server answer. This line is reached only
        // when deleteReply threw nothing.
        return new HttpResponse(extra, null, replyId);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2210;
    }
}
