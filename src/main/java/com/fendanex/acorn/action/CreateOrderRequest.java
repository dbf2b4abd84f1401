package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.CreateOrderReq;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Creates an old-flow order for a sale unit (its first step, the measure visit) and starts paying
 * it: the answer is the PaymentResp with the new order's number and the payment sign.
 */
public class CreateOrderRequest extends TxFacadeOperation {
    private CreateOrderReq request;

    public CreateOrderRequest(CreateOrderReq request) {
        this.request = request;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        return new HttpResponse(actionParams, null, client.createOrder(request, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3001;
    }
}
