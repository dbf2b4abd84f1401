/*
 * Rejects one sale consult by sending its id and the given reason, with the application token, to
 * the tx facade.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class RejectSaleConsultAction extends TxFacadeOperation {

    private long consultId;
    /**
     * Sent as given; no length or null check is made here.
     */
    private String reason;

    public RejectSaleConsultAction(long consultId, String reason) {
        this.consultId = consultId;
        this.reason = reason;
    }


    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        boolean result = service.rejectSaleConsultWithReason(MLApplication.token, consultId, reason);
        // The boolean the service returns is boxed into the third argument of the response, so no
        // entity conversion is needed.
        return new HttpResponse(bundle, null, result);
    }


    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }


    @Override public int getActionId() {
        return 3048;
    }

}
