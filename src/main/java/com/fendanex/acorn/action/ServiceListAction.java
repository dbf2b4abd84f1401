/*
 * Lists the sale units of one designer from the transaction facade, either as one large default
 * batch or as an explicit offset and page-size window, and returns them with the total count
 * reported by the server.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.SaleUnitSummaryList;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.thrift.TxInvalidOperation;

import java.util.List;

import org.apache.thrift.TException;

public class ServiceListAction extends TxFacadeOperation
{
    private long designerId;

    private int offset;

    private int pageSize;

    /**
     * Default window: up to 200 services starting at offset 0.
     */
    public ServiceListAction(long designerId)
    {
        this.designerId = designerId;
        offset = 0;
        pageSize = 200;
    }

    /**
     * For paging; offset and page size are passed to the facade unchanged.
     */
    public ServiceListAction(long designerId, int offset, int pageSize)
    {
        this.designerId = designerId;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TxInvalidOperation, TException
    {
        SaleUnitSummaryList ssuList = iface.findServiseListByDesignerId(designerId, offset, pageSize, MLApplication.token);
        List<SaleUnitSummaryEntity> entities = EntityConverter.SaleUnitSummary2Entity(ssuList.getSaleUnits());
        int totalCount = ssuList.getTotalCount();
        // The third argument is the total reported by the server, not the size of this window; the
        // caller's bundle is not passed on.
        return new HttpResponse(null, entities, totalCount);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2020;
    }

}
