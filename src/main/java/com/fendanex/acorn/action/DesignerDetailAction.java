/*
 * Retrieves a designer by user id through the same facade call as DesignerByUserAction and returns
 * it wrapped in a DesignerEntity, under action id 2619 instead of 2617.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesigner;

import org.apache.thrift.TException;

public class DesignerDetailAction extends ContentFacadeOperation
{
    private long userId;

    public DesignerDetailAction(long userId)
    {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        TDesigner designer = iface.retriveDesignerByUserId(userId, MLApplication.token);
        // The returned designer is wrapped without a null check, so whatever the facade returns
        // goes straight to the DesignerEntity constructor.
        DesignerEntity designerEntity = new DesignerEntity(designer);
        return new HttpResponse(bundle, null, designerEntity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2619;
    }

}
