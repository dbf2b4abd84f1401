/*
 * Records the final size, style ids and total design amount for one service case through the
 * transaction facade. The values are fixed at construction and copied into a request object only
 * when operate runs, together with the current session token.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.thrift.TxServiseCaseFinalInfo;

import org.apache.thrift.TException;

public class UpdateServiseCaseFinalInfoAction extends TxFacadeOperation {
    private long serviseCaseId;
    private int finalSize;
    private String finalStyleIds;
    private int designTotalAmount;

    public UpdateServiseCaseFinalInfoAction(long serviseCaseId, int finalSize, String finalStyleIds,
                                            int designTotalAmount) {
        this.serviseCaseId = serviseCaseId;
        this.finalSize = finalSize;
        this.finalStyleIds = finalStyleIds;
        this.designTotalAmount = designTotalAmount;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface,Bundle bundle) throws TException {
        TxServiseCaseFinalInfo info = new TxServiseCaseFinalInfo();
        info.setServiseCaseId(serviseCaseId);
        info.setFinalSize(finalSize);
        info.setFinalStyleIds(finalStyleIds);
        info.setDesignTotalAmount(designTotalAmount);
        iface.updateServiseCaseFinalInfo(MLApplication.token, info);
        // No result of the update is used, so the response carries null data. Success is marked
        // only by operate returning instead of throwing a TException.
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3009;
    }
}
