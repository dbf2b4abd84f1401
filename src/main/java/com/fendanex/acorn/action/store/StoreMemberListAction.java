package com.fendanex.acorn.action.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.SaleUnitSummaryList;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page (1-based) of the service entries a store offers, found by the store's contact user; the
 * list goes in the second slot and the server's total in the third (2019).
 */
public class StoreMemberListAction extends TxFacadeOperation {
    private final int userId;
    private final int pageNo;
    private final int pageSize;

    public StoreMemberListAction(int userId, int pageNo, int pageSize) {
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        SaleUnitSummaryList page = client.findServiseListByDesignerUserId(userId, pageNo, pageSize, MLApplication.token);
        List<SaleUnitSummaryEntity> units = EntityConverter.SaleUnitSummary2Entity(page.getSaleUnits());
        return new HttpResponse(bundle, units, page.getTotalCount());
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2019;
    }
}
