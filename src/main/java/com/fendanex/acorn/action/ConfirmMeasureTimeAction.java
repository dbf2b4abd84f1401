package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The designer confirms the time (epoch millis) agreed with the customer for measuring the home,
 * on the order's measuring step. Only the bundle comes back.
 */
public class ConfirmMeasureTimeAction extends TxFacadeOperation {
    private long fulfillingOrderId;
    private long confirmTime;

    public ConfirmMeasureTimeAction(long fulfillingOrderId, long confirmTime) {
        this.fulfillingOrderId = fulfillingOrderId;
        this.confirmTime = confirmTime;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.confirmMeasureTime(fulfillingOrderId, confirmTime, MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3012;
    }
}
