/*
 * Fetches the order summary of one sale unit from the transaction facade with the app token.
 * EntityConverter turns it into ServiceOrderSummaryEntity rows. Nothing is kept between calls, so
 * each run reflects the server at that moment.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The orders a design service has had, summed up per house type (with their styles); the
 * ServiceOrderSummaryEntity rows are in the list slot.
 */
public class DesignServiceRequest extends TxFacadeOperation {

    /**
     * The sale unit whose orders are summed; it is passed to the facade unchanged.
     */
    private long saleUnitId;

    public DesignServiceRequest(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {
        // The conversion runs straight on the thrift result, so an empty or null summary is
        // handled by EntityConverter.
        List<ServiceOrderSummaryEntity> orders = EntityConverter.TxServiceOrderSummary2StoreEntity(
                client.findDesignServiceOrderSummary(saleUnitId, MLApplication.token));
        return new HttpResponse(requestData, orders, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5013;
    }
}
