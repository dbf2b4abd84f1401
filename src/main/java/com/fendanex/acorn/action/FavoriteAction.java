/*
 * Makes one transaction-facade call with the app token and answers with both data slots null. The
 * bundle passed in is handed back in the response.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Adds a sale unit (service card) to the current user's favorites.
 */
public class FavoriteAction extends TxFacadeOperation {
    private long saleUnitId;

    public FavoriteAction(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        client.favoriteSaleUnit(saleUnitId, MLApplication.token);
        // Nothing from the server is returned, so success shows only as the absence of a
        // TException.
        return new HttpResponse(actionParams, null, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2033;
    }
}
