/*
 * Requests the designer channel's chat-group banner from the content facade, using the banner-type
 * request given at construction and the session token, and wraps the thrift banner in a
 * ChannelChatGroupBannerEntity. The response echoes the caller's bundle, has no list, and carries
 * the entity as its third argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBanner;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;

import org.apache.thrift.TException;

public class ChannelChatGroupBannerAction extends ContentFacadeOperation
{
    private TGetChannelChatGroupBannerTypeReq bannerTypeRequest;

    public ChannelChatGroupBannerAction(TGetChannelChatGroupBannerTypeReq request)
    {
        bannerTypeRequest = request;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException
    {
        TChannelChatGroupBanner banner = iface.findDesignerChannelChatGroupBanner(MLApplication.token, bannerTypeRequest);
        ChannelChatGroupBannerEntity bannerEntity = new ChannelChatGroupBannerEntity(banner);
        return new HttpResponse(bundle, null, bannerEntity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        // A fixed id for this operation; every action class in this package returns a distinct
        // value.
        return 6005;
    }

}
