/*
 * Fetches the order summaries of one sale unit from the transaction facade and converts each into
 * a ServiceOrderSummaryEntity. The entities are returned in the list slot, and the result slot is
 * left empty.
 */
package com.fendanex.acorn.action.construction;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;
import com.fendanex.acorn.thrift.TxConstructionServiceOrderSummary;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders a construction service has had, summed up per house type; the
 * ServiceOrderSummaryEntity rows are in the list slot.
 */
public class ConstructionServiceRequest extends TxFacadeOperation {

    /**
     * The sale unit whose summaries are requested. It is set once in the constructor and read when
     * operate runs.
     */
    private long saleUnitId;

    public ConstructionServiceRequest(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {
        List<ServiceOrderSummaryEntity> orders = new ArrayList<ServiceOrderSummaryEntity>();
        List<TxConstructionServiceOrderSummary> results = client.findConstructionServiceOrderSummary(saleUnitId, MLApplication.token);
        // A null reply is treated as no summaries, so the caller always gets a non-null list,
        // which is empty in that case.
        if (results != null) {
            for (TxConstructionServiceOrderSummary summary : results) {
                orders.add(new ServiceOrderSummaryEntity(summary));
            }
        }
        // The result slot is null, so callers must read the entities from the list slot.
        return new HttpResponse(requestData, orders, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5011;
    }
}
