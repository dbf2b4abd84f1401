/*
 * Loads the products of a case for the current user's city. operate reads the city id from the
 * UserSession user and passes it, with the case id, to a CaseProductOperation. The resulting list
 * goes in the second HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseProductEntity;
import com.fendanex.acorn.operation.CaseProductOperation;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The products of a case with their sellers in the user's city; the list slot holds the
 * CaseProductEntities (2000).
 */
public class CaseProductsRequest extends ContentFacadeOperation {

    private int caseId;
    private CaseProductOperation operation;

    public CaseProductsRequest(int caseId, CaseProductOperation operation) {
        this.caseId = caseId;
        this.operation = operation;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Assumes UserSession holds a user: unlike CaseFavoriteStatusRequest, no logged-on check
        // guards this call. The city id is cast to int before use.
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        List<CaseProductEntity> products = operation.findCaseProducts(service, caseId, cityId);
        return new HttpResponse(bundle, products, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2000;
    }
}
