/*
 * Loads one sale package by id from the tx facade using the application token. It wraps the thrift
 * package in a SalePackageEntity, which is returned as the single entity of the response beside
 * the bundle.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.thrift.TSalePackage;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class GetSalePackageAction extends TxFacadeOperation {

    private long salePackageId;

    public GetSalePackageAction(long salePackageId) {
        this.salePackageId = salePackageId;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        // This builds the same entity type as the scene listing, but directly from one package
        // instead of through EntityConverter.
        TSalePackage tsp = service.findSalePackageBySalePackageId(MLApplication.token, salePackageId);
        //convert
        SalePackageEntity entity = new SalePackageEntity(tsp);
        return new HttpResponse(bundle, null, entity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 5026;
    }

}
