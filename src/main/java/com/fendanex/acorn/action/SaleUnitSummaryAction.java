/*
 * Fetches the sale-unit summary for sale consultations of one professional user from the
 * transaction facade and wraps it in a SaleUnitSummaryEntity.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.SaleUnitSummary;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class SaleUnitSummaryAction extends TxFacadeOperation
{
    private long proUserId;

    /**
     * The constructor's designer argument is stored as the professional user id sent to the
     * facade, after the token.
     */
    public SaleUnitSummaryAction(long designer)
    {
        proUserId = designer;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException
    {
        SaleUnitSummary saleUnitSummary = iface.findSaleUnitSummaryForSaleConsultByProUserId(MLApplication.token, proUserId);
        SaleUnitSummaryEntity summaryEntity = new SaleUnitSummaryEntity(saleUnitSummary);
        // The caller's bundle is echoed with no list and the entity as the third argument.
        return new HttpResponse(bundle, null, summaryEntity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2650;
    }

}
