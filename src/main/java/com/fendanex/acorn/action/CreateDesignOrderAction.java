package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * After measuring, the designer signs the contract step of the order: the measured area (m²), the
 * total amount (yuan) the customer is asked to pay, and a remark. Only the bundle comes back.
 */
public class CreateDesignOrderAction extends TxFacadeOperation {
    private OrderEntity order;
    private int area;
    private int amount;
    private String remark;

    public CreateDesignOrderAction(OrderEntity order, int area, int amount, String remark) {
        this.order = order;
        this.area = area;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.createDesignOrder(order.getOrderNo(), area, amount, remark, MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3010;
    }
}
