/*
 * Files a complaint on an order through the transaction facade, sending the order number, the
 * detail text and the app token. The new complaint id goes boxed as a Long in the third
 * HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * An after-sale complaint about an order, by its number; the complaint's id is the result.
 */
public class ComplainRequest extends TxFacadeOperation {
    private String orderNo;
    private String detail;

    public ComplainRequest(String orderNo, String detail) {
        this.orderNo = orderNo;
        this.detail = detail;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        // Order number and detail are sent as given, with no emptiness or length check here. A
        // failure surfaces as a thrown TException.
        long complainId = client.complainOrder(orderNo, detail, MLApplication.token);
        return new HttpResponse(actionParams, null, complainId);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3007;
    }
}
