/*
 * Fetches one order by its number under the signed-in user's token, as action 3011. The service
 * answer is wrapped in an OrderEntity and placed in the result slot, and the list slot is left
 * null.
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
 * Loads an order of the old design/construction flow by its number; the OrderEntity is the result.
 */
public class OrderInfoRequest extends TxFacadeOperation {
    private String orderNo;

    public OrderInfoRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        // The entity is built directly from the service answer with no check in between, so the
        // order number must name an order the service returns.
        return new HttpResponse(actionParams, null, new OrderEntity(client.findOrderInfo(orderNo, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3011;
    }
}
