/*
 * Fetches one sale unit summary by id, as action 2600. It wraps the summary in a
 * SaleUnitSummaryEntity in the result slot and leaves the list slot null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Loads one service (sale unit) with its items and ratings; the SaleUnitSummaryEntity is in the
 * result slot.
 */
public class SaleUnitSummaryRequest extends TxFacadeOperation {

    private long saleUnitId;
    /**
     * Unlike the other actions here, the token comes from the caller rather than
     * MLApplication.token, so the caller decides which session the lookup runs under.
     */
    private String token;

    public SaleUnitSummaryRequest(long saleUnitId, String token) {
        this.saleUnitId = saleUnitId;
        this.token = token;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {
        // The caller's token is passed through as given; there is no fallback to the application
        // token when it is null.
        return new HttpResponse(requestData, null, new SaleUnitSummaryEntity(client.findSaleUnitSummaryById(saleUnitId, token)));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2600;
    }
}
