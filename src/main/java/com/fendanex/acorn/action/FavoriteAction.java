package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Keeps a sale unit (service) among the user's favourites. Only the bundle comes back.
 */
public class FavoriteAction extends TxFacadeOperation {
    private long saleUnitId;

    public FavoriteAction(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.favoriteSaleUnit(MLApplication.token, saleUnitId);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int sequenceId, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2033;
    }
}
