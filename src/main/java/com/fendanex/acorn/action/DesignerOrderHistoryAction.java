package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The designer's finished orders (paid, refunded or cancelled) as the seller, one page, newest
 * first; the PaymentOrderEntity rows are in the list slot, whether a further page may follow (a
 * full page) in the object slot.
 */
public class DesignerOrderHistoryAction extends TxFacadeOperation {
    private int page;
    private int pageSize;

    public DesignerOrderHistoryAction(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        List<PaymentOrderEntity> orders = new ArrayList<PaymentOrderEntity>();
        List<TPaymentOrder> result = iface.findSellerPaymentOrders(MLApplication.token, true, page, pageSize);
        if (result != null) {
            for (TPaymentOrder order : result) {
                orders.add(new PaymentOrderEntity(order));
            }
        }
        return new HttpResponse(bundle, orders, orders.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3009;
    }
}
