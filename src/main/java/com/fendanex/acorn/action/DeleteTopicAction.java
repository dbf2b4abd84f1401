/*
 * Asks the content facade to delete one topic owned by the given user, with the app token. It
 * answers with the topic id in the object slot and leaves the list slot null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Deletes one of the user's topics, with its replies (2207).
 */
public class DeleteTopicAction extends ContentFacadeOperation {
    private final int userId;
    private final long topicId;

    public DeleteTopicAction(int userId, long topicId) {
        this.userId = userId;
        this.topicId = topicId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.deleteTopic(userId, topicId, MLApplication.token);
        // Echoes the requested topic id to identify what was removed. A server failure leaves
        // operate through TException before this line.
        return new HttpResponse(extra, null, topicId);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2207;
    }
}
