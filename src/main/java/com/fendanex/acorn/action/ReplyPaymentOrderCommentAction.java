/*
 * Sends a reply text for one order comment to the transaction service, as action 3030, and passes
 * the client type string through unchanged. The response carries neither a list nor a result, so
 * success means only that the call did not throw.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The designer's reply to a customer's comment on a paid order.
 */
public class ReplyPaymentOrderCommentAction extends TxFacadeOperation {
    private long paymentOrderCommentId;
    private String content;
    /**
     * Passed to the service as given; the action neither checks it nor gives it a default.
     */
    private String clientType;

    public ReplyPaymentOrderCommentAction(long paymentOrderCommentId, String content, String clientType) {
        this.paymentOrderCommentId = paymentOrderCommentId;
        this.content = content;
        this.clientType = clientType;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        // The token is read from MLApplication when the action runs, not when it is constructed.
        client.replyPaymentOrderComment(paymentOrderCommentId, content, clientType, MLApplication.token);
        return new HttpResponse(actionParams, null, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3030;
    }
}
