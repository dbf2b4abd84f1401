package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Cancels an unpaid payment order by its number, with an optional reason. The response carries no
 * data: callers act on the request id (3003) and their own request bundle.
 */
public class CancelPaymentOrderAction extends TxFacadeOperation {
    private String orderNo;
    private String reason;

    public CancelPaymentOrderAction(String orderNo) {
        this(orderNo, null);
    }

    public CancelPaymentOrderAction(String orderNo, String reason) {
        this.orderNo = orderNo;
        this.reason = reason;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle extra) throws TException {
        iface.cancelPaymentOrder(orderNo, reason, MLApplication.token);
        return new HttpResponse(extra, null, null);
    }

    @Override
    public HttpResponse handleNetException(int status, String reason, Bundle extra) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3003;
    }
}
