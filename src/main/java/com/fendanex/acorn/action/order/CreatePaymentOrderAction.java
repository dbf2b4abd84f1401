/*
 * Creates a payment order for an existing order, using the chosen payment method and remark, and
 * pays it through one remote call. The server's TOrderNumWithPaymentSign object is returned as the
 * response data, with neither a bundle nor a list.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TOrderNumWithPaymentSign;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: CreatePaymentOrderAction <BR>
 * <p>
 * 功能: 创建支付单<BR>
 * <p>
 * ******************************************
 **/
public class CreatePaymentOrderAction extends TxFacadeOperation {

    private long orderId;
    private FPaymentMethod paymentMethod;
    private String remark;

    /**
     * Keeps the order id, payment method and remark for the single remote call in operate.
     */
    public CreatePaymentOrderAction(long orderId, FPaymentMethod paymentMethod, String remark, String signPhone) {
        this.orderId = orderId;
        this.remark = remark;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // The local variable shadows the field of the same name: this.orderId is the value sent,
        // and the local holds the order number and payment sign that come back.
        TOrderNumWithPaymentSign orderId = client.createPaymentOrderAndPay(this.orderId, paymentMethod, remark, MLApplication.token);
        // null is passed where the bundle goes, so the caller's bundle is not carried into this
        // response.
        return new HttpResponse(null, null, orderId);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3002;
    }
}
