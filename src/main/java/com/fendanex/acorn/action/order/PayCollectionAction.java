/*
 * Asks the transaction facade to pay a collection order with a chosen payment method, and hands
 * back the string the server returns as the response data. The order number and method are fixed
 * at construction, and the token is read at call time.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class PayCollectionAction extends TxFacadeOperation {
    private String orderNo;
    private FPaymentMethod paymentMethod;

    public PayCollectionAction(String orderNo, FPaymentMethod paymentMethod) {
        this.orderNo = orderNo;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public  HttpResponse operate(TxFacadeService.Iface iface,Bundle bundle) throws TException {
        // The returned sign string is passed on as is, without conversion into an entity.
        String sign = iface.payCollectionOrder(this.orderNo, this.paymentMethod, MLApplication.token);
        return new HttpResponse(bundle, null, sign);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3005;
    }
}
