/*
 * Requests a refund for one order and then re-reads that order through the transaction facade. The
 * caller therefore receives the order's state after the refund rather than a bare acknowledgement.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class RefundPaymentOrderAction extends TxFacadeOperation {
    private String orderNo;
    private String refundReason;

    public RefundPaymentOrderAction(String orderNo, String refundReason) {
        this.orderNo = orderNo;
        this.refundReason = refundReason;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface,Bundle bundle) throws TException {
        // Any result of the refund call is not used. If it throws a TException, the follow-up
        // lookup never runs.
        iface.refundPaymentOrder(this.orderNo,this.refundReason,MLApplication.token);
        TOrder order = iface.findOrderByOrderNo(MLApplication.token, this.orderNo);
        OrderEntity orderEntity = new OrderEntity(order);
        // The converter is applied to the entity before it is returned, and its return value is
        // not used.
        EntityConverter.Order2Order(orderEntity);
        return new HttpResponse(bundle, null, orderEntity);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3007;
    }
}
