/*
 * Turns a sale package id and its chosen units into one Thrift request and asks the server to
 * create a service case and its order in a single call. The returned TCreateServiseAndPayResult is
 * wrapped in a CreateServiseAndPayResultEntity and returned as the response data. The unit list is
 * stored by reference and read only when operate runs, so changes made to it after construction
 * are part of the request.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.thrift.FCreateSalePackageSaleUnit;
import com.fendanex.acorn.thrift.FCreateSalePackageServiseCaseRequest;
import com.fendanex.acorn.thrift.TCreateServiseAndPayResult;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: CreatePackageServiceCaseAction <BR>
 * <p>
 * 功能: 创建套餐服务单及订单ACTION<BR>
 * <p>
 * ******************************************
 **/
public class CreatePackageServiceCaseAction extends TxFacadeOperation {

    private long salePackageId;
    /**
     * Must be non-null by the time operate runs, because the loop iterates over it with no null
     * check; an empty list sends a request with no units.
     */
    private List<SalePackageUnitEntity> saleUnits;

    public CreatePackageServiceCaseAction(long salePackageId, List<SalePackageUnitEntity> saleUnits) {
        this.salePackageId = salePackageId;
        this.saleUnits = saleUnits;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        FCreateSalePackageServiseCaseRequest request = new FCreateSalePackageServiseCaseRequest();
        List<FCreateSalePackageSaleUnit> fSaleUnits = new ArrayList<FCreateSalePackageSaleUnit>();
        // Each entity becomes one request unit carrying its id and its default quantity, in list
        // order. For example, units with ids 7 and 9 and default numbers 1 and 2 produce the
        // entries (7, 1) and (9, 2).
        for (SalePackageUnitEntity entity : saleUnits) {
            FCreateSalePackageSaleUnit fSaleUnit = new FCreateSalePackageSaleUnit();
            fSaleUnit.setSaleUnitId(entity.getId());
            fSaleUnit.setNum(entity.getDefaultNum());
            fSaleUnits.add(fSaleUnit);
        }
        // The package id and the converted units go into the request, while the token is passed to
        // the service as a separate argument.
        request.setSalePackageId(salePackageId);
        request.setSaleUnitIds(fSaleUnits);
        TCreateServiseAndPayResult result = client.createServiseCaseAndOrderForPackage(MLApplication.token, request);
        CreateServiseAndPayResultEntity entity = new CreateServiseAndPayResultEntity(result);
        // The caller's bundle is passed back together with the entity; no list is set.
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3034;
    }
}
