/*
 * Collects one designer's service categories. The operate method asks the transaction service for
 * the designer's sale units and keeps the category summary of each unit that has one. It converts
 * the gathered summaries in a single call, so the list slot holds at most one row per returned
 * unit and the result slot stays null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.SaleUnitSummary;
import com.fendanex.acorn.thrift.SaleUnitSummaryList;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.thrift.TxServiceOrderCategorySummary;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * An online-design designer's service categories (3032): the order category summary each of the
 * designer's sale units carries (its first 100), as ServiceOrderCategorySummaryEntity rows in the
 * list slot.
 */
public class OnlineDesignInfoAction extends TxFacadeOperation {
    private final long designerId;

    public OnlineDesignInfoAction(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // Arguments 0 and 100 bound the request; units past the hundredth are not fetched, and no
        // further page is requested.
        SaleUnitSummaryList units = iface.findServiseListByDesignerId(designerId, 0, 100, MLApplication.token);
        List<TxServiceOrderCategorySummary> summaries = new ArrayList<>();
        // A null answer, or an answer without a unit list, leaves the summary list empty, so the
        // converter still receives a list.
        if (units != null && units.getSaleUnits() != null) {
            for (SaleUnitSummary unit : units.getSaleUnits()) {
                // Units without a category summary are skipped, so there can be fewer rows than
                // units; the rows keep the order of the units.
                if (unit.getCategorySummary() != null) {
                    summaries.add(unit.getCategorySummary());
                }
            }
        }
        return new HttpResponse(bundle, EntityConverter.TxServiceOrderCategorySummary2Entity(summaries), null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3032;
    }
}
