/*
 * Sends a delete for one quotation on behalf of the given user, with the app token, then answers
 * with a constant true in the object slot. The facade call returns nothing, so success is known
 * only because no TException was thrown.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Deletes a quotation of the team leader who wrote it (2020).
 */
public class DeleteQuotationRequest extends TxFacadeOperation {

    private int userId;
    private int quotationId;

    public DeleteQuotationRequest(int userId, int quotationId) {
        this.userId = userId;
        this.quotationId = quotationId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.deleteQuotation(userId, quotationId, MLApplication.token);
        // The true is fixed. A failed delete leaves through the thrown TException rather than
        // arriving here as false.
        return new HttpResponse(bundle, null, true);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2020;
    }
}
