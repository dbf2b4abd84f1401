/*
 * Fetches the current notice from the content facade with only the session token and wraps it in a
 * GardatraNoticeEntity. It takes no constructor arguments, so every instance makes the same
 * request, and the caller's bundle is echoed back with the entity.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.GardatraNoticeEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TGardatraNotice;

import org.apache.thrift.TException;

public class GardatraNoticeAction extends ContentFacadeOperation
{
    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        TGardatraNotice wnNotice = iface.findGardatraNotice(MLApplication.token);
        GardatraNoticeEntity entity = new GardatraNoticeEntity(wnNotice);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 4039;
    }

}
