/*
 * Loads one page of the user's past payment orders from the transaction facade, passing both the
 * orders and the complaints of the result to EntityConverter.PaymentOrder2Entity, and reports
 * whether more pages are likely.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.thrift.TPaymentOrderList;
import com.fendanex.acorn.thrift.TPaymentOrderQuery;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class PaymentOrderHistoryAction extends TxFacadeOperation
{
    private int page;

    private int pageSize;

    public PaymentOrderHistoryAction(int page, int pageSize)
    {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException
    {
        // page and pageSize are wrapped into a TPaymentOrderQuery, with the session token as the
        // second argument.
        TPaymentOrderList list = iface.findHistoryPaymentOrders(new TPaymentOrderQuery(page, pageSize), MLApplication.token);
        List<PaymentOrderEntity> payOrders = EntityConverter.PaymentOrder2Entity(list.getOrders(), list.getComplains());
        // A null conversion result counts as no more pages; otherwise a full page means more, so
        // page size 15 with 15 orders gives true and 7 gives false.
        boolean hasMore = payOrders != null && payOrders.size() >= pageSize;
        return new HttpResponse(bundle, payOrders, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 3015;
    }

}
