/*
 * Asks the transaction facade, with the app token, how many complaints against one designer are
 * still open. The returned count goes directly in the third HttpResponse argument, with null in
 * the second.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Counts a designer's complaints that are still open; the count (Integer) is in the result slot.
 */
public class ComplaintCountRequest extends TxFacadeOperation {

    private long designerId;

    public ComplaintCountRequest(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {
        // Nothing is cached or adjusted locally, so each run asks the server again.
        return new HttpResponse(requestData, null, client.countOpenComplainsByDesignerId(designerId, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3026;
    }
}
