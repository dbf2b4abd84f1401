/*
 * Requests one page of the industry experts the current user follows from the content facade and
 * converts each thrift model into an IndustryExpertFollowListModelEntity. The request given at
 * construction supplies the paging, and its page size decides the more-pages flag.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.IndustryExpertFollowListModelEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TGetFollowIndustryExpertReq;
import com.fendanex.gardatra.facade.thrift.TIndustryExpertFollowListModel;

import java.util.List;

import org.apache.thrift.TException;

public class FollowIndustryExpertAction extends ContentFacadeOperation
{
    /**
     * Package-private rather than private, so other classes in the same package can read or
     * replace the request.
     */
    TGetFollowIndustryExpertReq followRequest;

    public FollowIndustryExpertAction(TGetFollowIndustryExpertReq followRequest)
    {
        this.followRequest = followRequest;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        List<IndustryExpertFollowListModelEntity> entities = EntityConverter.convertToResultList(iface.findFollowIndustryExpertPage(MLApplication.token, followRequest),
                TIndustryExpertFollowListModel.class, IndustryExpertFollowListModelEntity.class);
        // More pages are assumed when at least a full page arrived; with page size 10, ten or more
        // results give true and nine give false.
        return new HttpResponse(bundle, entities, entities.size() >= followRequest.getPageSize());
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 2621;
    }

}
