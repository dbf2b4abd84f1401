/*
 * Fetches the order info for one order number with the app token and wraps it in an OrderEntity,
 * which becomes the response object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * An order of the old design/construction flow by its number, as OrderEntity in the result slot.
 */
public class GetOrderByNoAction extends TxFacadeOperation {
    private String orderNo;

    public GetOrderByNoAction(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // Callers get only the OrderEntity wrapper and never the raw thrift order, since the raw
        // reply is not kept anywhere else.
        OrderEntity order = new OrderEntity(client.findOrderInfo(orderNo, MLApplication.token));
        return new HttpResponse(bundle, null, order);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        // There is no fallback here: a network error yields null rather than a cached order.
        return null;
    }

    @Override
    public int getActionId() {
        return 3015;
    }
}
