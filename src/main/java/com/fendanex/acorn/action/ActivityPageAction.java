/*
 * Fetches one page of activities from the content facade and converts the thrift results into
 * ActivityEntity objects. The request given at construction carries the paging parameters, and
 * operate sends it with the session token read from MLApplication at call time.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ActivityEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TActivity;
import com.fendanex.gardatra.facade.thrift.TGetActivityReq;

import java.util.List;

import org.apache.thrift.TException;

public class ActivityPageAction extends ContentFacadeOperation
{
    private TGetActivityReq request;

    public ActivityPageAction(TGetActivityReq request)
    {
        this.request = request;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        List<ActivityEntity> entities = EntityConverter.convertToResultList( iface.findActivityPage(MLApplication.token, request), TActivity.class, ActivityEntity.class);
        // The third argument is true only when the page came back exactly full; with a page size
        // of 20, 20 results give true and 13 give false.
        return new HttpResponse(bundle, entities, entities.size() == request.getPageSize());
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2026;
    }

}
