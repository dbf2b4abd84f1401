/*
 * Creates a service case and its payment order in one tx facade call. The constructor fills a
 * request from the form values, and setTCreateSaleConsult can attach a sale consult to that
 * request before operate runs. operate then sends the request with the application token and user
 * id, and wraps the returned result in an entity.
 */
package com.fendanex.acorn.action.mini;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.thrift.FCreateServiseCaseRequest;
import com.fendanex.acorn.thrift.TCreateSaleConsult;
import com.fendanex.acorn.thrift.TCreateServiseAndPayResult;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class CreateServiseCaseAndPayAction extends TxFacadeOperation {

    /**
     * Built in the constructor, so it is never null once the object exists and the null check in
     * the setter always passes.
     */
    private FCreateServiseCaseRequest caseRequest;
    private TCreateSaleConsult saleConsult;
    private long userId;

    /**
     * The consult is copied into the request, so it must be set before operate for it to be sent;
     * a later call replaces the earlier consult.
     */
    public void setTCreateSaleConsult(TCreateSaleConsult consult) {
        this.saleConsult = consult;
        if (caseRequest != null) {
            caseRequest.setCreateSaleConsult(saleConsult);
        }
    }

    public CreateServiseCaseAndPayAction(String name, int sex, String mobile, long cityId,
            int budget, String houseTypeDescription, long servise_id,
            THouseType houseType, long userId) {
        caseRequest = new FCreateServiseCaseRequest();
        caseRequest.setName(name);
        caseRequest.setSex(sex);
        caseRequest.setMobile(mobile);
        caseRequest.setCityId(cityId);
        caseRequest.setBudget(budget);
        caseRequest.setHouseTypeDescription(houseTypeDescription);
        caseRequest.setServiseId(servise_id);
        caseRequest.setHouseType(houseType);
        this.userId = userId;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        // The argument order differs from most calls here: the request comes first, the token
        // second and the user id last.
        TCreateServiseAndPayResult tCreateServiseAndPayResult =
                service.createServiseCaseAndOrder(caseRequest, MLApplication.token, userId);
        CreateServiseAndPayResultEntity entity =
                new CreateServiseAndPayResultEntity(tCreateServiseAndPayResult);
        return new HttpResponse(bundle, null, entity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2614;
    }
}
