package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Pays one step (fulfilling order) of an old-flow order: the answer is the PaymentResp with the
 * order number and the payment sign.
 */
public class FulfillingOrderRequest extends TxFacadeOperation {
    private long fulfillingOrderId;

    public FulfillingOrderRequest(long fulfillingOrderId) {
        this.fulfillingOrderId = fulfillingOrderId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        return new HttpResponse(actionParams, null, client.payFulfillingOrder(fulfillingOrderId, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3002;
    }
}
