package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesigner;

import org.apache.thrift.TException;

/**
 * Loads the designer whose contact user is the given user (2605): the object slot holds the
 * DesignerEntity (null when the user is no designer). Unlike LoadDesignerByUserAction, the
 * signed-in session is left alone.
 */
public class LoadDesignerEntityAction extends ContentFacadeOperation {

    private final long contactUserId;

    public LoadDesignerEntityAction(long contactUserId) {
        this.contactUserId = contactUserId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        TDesigner designer = service.retriveDesignerByUserId(contactUserId, MLApplication.token);
        return new HttpResponse(bundle, null, designer == null ? null : new DesignerEntity(designer));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2605;
    }
}
