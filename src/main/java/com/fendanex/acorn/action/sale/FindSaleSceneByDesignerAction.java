/*
 * Lists the sale scenes of one designer. operate sends the designer id with the application token,
 * converts the thrift scenes into entities through EntityConverter, and puts the list in the
 * response beside the bundle.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SaleSceneEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class FindSaleSceneByDesignerAction extends TxFacadeOperation {

    private long designerId;

    public FindSaleSceneByDesignerAction(long designerId){
        this.designerId = designerId;
    }


    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {

        // The service call runs first and its whole result goes straight into the converter, so a
        // TException leaves operate before any conversion is done.
        List<SaleSceneEntity> list =EntityConverter.TSaleSceneEntity2Entity( service.findSaleSceneByDesignerId(MLApplication.token, designerId));
        return new HttpResponse(bundle, list, null);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 3033;
    }
}
