/*
 * Saves a home-requirement basic-info record through the tx facade and wraps the record the server
 * sends back. The caller supplies a ready thrift object. operate sends it with the application
 * token and converts the reply into an entity, which goes into the response next to the caller's
 * bundle.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireBasicInfoEntity;
import com.fendanex.acorn.thrift.THomeRequireBasicInfo;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class SaveHomeRequireBasicInfoAction extends TxFacadeOperation {

    private THomeRequireBasicInfo basicInfo;

    public SaveHomeRequireBasicInfoAction(THomeRequireBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        // The saved record returned by the server is what gets converted, not the object that was
        // sent.
        THomeRequireBasicInfo result = service.saveHomeRequireBasicInfo(MLApplication.token, basicInfo);
        //convert
        HomeRequireBasicInfoEntity entity = new HomeRequireBasicInfoEntity(result);
        return new HttpResponse(bundle, null, entity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2713;
    }

}
