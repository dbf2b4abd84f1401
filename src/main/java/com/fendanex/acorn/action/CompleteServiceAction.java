package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The designer completes the whole service (design or construction) of the order, which then goes
 * to settlement. Only the bundle comes back.
 */
public class CompleteServiceAction extends TxFacadeOperation {
    private OrderEntity order;

    public CompleteServiceAction(OrderEntity order) {
        this.order = order;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.completeService(order.getOrderNo(), MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3014;
    }
}
