package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ConstructServiceSaleUnitEntity;
import com.fendanex.acorn.entity.DesignerServiceSaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The whole sale unit behind a summary, in the result slot: a design service as
 * DesignerServiceSaleUnitEntity (tags and quotes JSON), a construction service as
 * ConstructServiceSaleUnitEntity (tags JSON), any other kind as the summary's own SaleUnitEntity.
 */
public class SaleUnitDetailAction extends TxFacadeOperation {
    private SaleUnitSummaryEntity summary;

    public SaleUnitDetailAction(SaleUnitSummaryEntity summary) {
        this.summary = summary;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        SaleUnitEntity saleUnit;
        if (summary.getType() == SaleUnitType.DESIGNSERVISE) {
            saleUnit = new DesignerServiceSaleUnitEntity(
                    client.findDesignServise(summary.getId(), MLApplication.token));
        } else if (summary.getType() == SaleUnitType.CONSTRUCTSERVISE
                || summary.getType() == SaleUnitType.NEWCONSTRUCTSERVISE) {
            saleUnit = new ConstructServiceSaleUnitEntity(
                    client.findConstructServise(summary.getId(), MLApplication.token));
        } else {
            saleUnit = EntityConverter.SaleUnitSummary2SaleUnit(summary);
        }
        return new HttpResponse(bundle, null, saleUnit);
    }

    @Override
    public HttpResponse handleNetException(int sequenceId, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2020;
    }
}
