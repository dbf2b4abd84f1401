/*
 * Turns a sale unit summary into its full entity, as action 2020. The operate method fetches the
 * detail by the summary's id and picks the entity subtype from whichever part of the detail is
 * filled. It returns the entity typed as the base SaleUnitEntity, so callers can check the subtype
 * with instanceof.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ConstructServiceSaleUnitEntity;
import com.fendanex.acorn.entity.DesignerServiceSaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.TSaleUnitDetail;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Loads the full sale unit of a summary: a design service (with its quotes) or a construction
 * service (with its tags), else the plain sale unit.
 */
public class SaleUnitDetailAction extends TxFacadeOperation {
    /**
     * Only its id is used, to look up the detail.
     */
    private SaleUnitSummaryEntity summary;

    public SaleUnitDetailAction(SaleUnitSummaryEntity summary) {
        this.summary = summary;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        TSaleUnitDetail detail = client.findSaleUnitDetail(summary.getId(), MLApplication.token);
        SaleUnitEntity saleUnit;
        // The design service wins when both parts are set. The construction part is checked only
        // when there is no design part, and the plain sale unit is used when neither is present.
        if (detail.getDesignServise() != null) {
            saleUnit = new DesignerServiceSaleUnitEntity(detail.getDesignServise());
        } else if (detail.getConstructServise() != null) {
            saleUnit = new ConstructServiceSaleUnitEntity(detail.getConstructServise());
        } else {
            saleUnit = new SaleUnitEntity(detail.getSaleUnit());
        }
        return new HttpResponse(actionParams, null, saleUnit);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2020;
    }
}
