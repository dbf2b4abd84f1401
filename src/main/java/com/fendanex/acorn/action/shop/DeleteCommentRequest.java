/*
 * Deletes a comment by id through the shop facade with the app-wide token, then answers with that
 * same id as the response's data so the handler can tell which comment went. A TException from the
 * call propagates out of operate and no response is built.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Deletes one of the user's own comments under a shop post (action id 6055).
 */
public class DeleteCommentRequest extends ShopFacadeOperation {

    private final long commentId;

    public DeleteCommentRequest(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        client.deleteShopDynamicComment(MLApplication.token, commentId);
        return new HttpResponse(requestData, null, commentId);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        // Network errors get no fallback response here; null is returned.
        return null;
    }

    @Override
    public int getActionId() {
        return 6055;
    }
}
