/*
 * Lists the cases linked to one sale unit, as action 2615. The operate method asks the content
 * service for the unit's collections and wraps each one in a CaseEntity, keeping the service's
 * order. It returns them in the list slot with no result object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The cases shown with an online-design sale unit (2615): CaseEntity rows in the list slot.
 */
public class SaleUnitCasesAction extends ContentFacadeOperation {

    private final long saleUnitId;

    public SaleUnitCasesAction(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<CaseEntity> cases = new ArrayList<>();
        // This call takes the token first and the sale unit id second. The loop expects the
        // service to return a list; an empty one gives an empty list slot.
        for (DecoCollection collection : client.findDecoCasesBySaleUnitId(MLApplication.token, saleUnitId)) {
            cases.add(new CaseEntity(collection));
        }
        return new HttpResponse(bundle, cases, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2615;
    }
}
