/*
 * Lists the sale packages that belong to one scene. operate sends the scene id with the
 * application token and converts the returned thrift packages into entities with EntityConverter.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class FindSalePackageBySceneAction extends TxFacadeOperation {

    private long sceneId;

    public FindSalePackageBySceneAction(long sceneId) {
        this.sceneId = sceneId;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        List<SalePackageEntity> list = EntityConverter.TSalePackage2Entity(service.findSalePackageBySceneId(MLApplication.token, sceneId));
        // The list goes in the second argument with a null third argument, the reverse of the
        // single-entity actions such as GetSalePackageAction.
        return new HttpResponse(bundle, list, null);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 5025;
    }

}
