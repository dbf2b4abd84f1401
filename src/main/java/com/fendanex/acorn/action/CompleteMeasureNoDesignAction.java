/*
 * Sends one command to the transaction facade, with the app token, to finish a fulfilling order's
 * measuring step without a design. On success it returns an HttpResponse carrying only the bundle.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The designer completes and settles the measuring step without going on to a contract. Only the
 * bundle comes back.
 */
public class CompleteMeasureNoDesignAction extends TxFacadeOperation {
    /**
     * A numeric id, unlike the order-number string that CompleteServiceAction sends.
     */
    private long fulfillingOrderId;

    public CompleteMeasureNoDesignAction(long fulfillingOrderId) {
        this.fulfillingOrderId = fulfillingOrderId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // Nothing the server returns is read. A failure reaches the caller only as a thrown
        // TException.
        client.completeMeasureNoDesign(fulfillingOrderId, MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3004;
    }
}
