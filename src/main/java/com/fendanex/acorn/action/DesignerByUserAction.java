/*
 * Retrieves the designer record for a user id from the content facade and wraps it in a
 * DesignerEntity, which becomes the response's third argument.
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

public class DesignerByUserAction extends ContentFacadeOperation
{
    private long userId;

    public DesignerByUserAction(long userId)
    {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        TDesigner designer = iface.retriveDesignerByUserId(userId, MLApplication.token);
        DesignerEntity designerEntity = null;
        // A user without a designer record yields a null entity rather than an empty wrapper, so
        // receivers must accept null as the result.
        if (designer != null)
            designerEntity = new DesignerEntity(designer);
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
        return 2617;
    }

}
