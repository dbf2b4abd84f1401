/*
 * Looks up one shop video by id and wraps the reply in a ShopImageEntity. The remote method
 * declares the same WFShopImage type that images use.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopImageEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopImage;

import org.apache.thrift.TException;

public class ShopVideoAction extends ShopFacadeOperation {

    private long videoId;

    public ShopVideoAction(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // Single call, with the token first and then the video id.
        WFShopImage wShopVideo = client.findShopVideo(MLApplication.token, videoId);

        ShopImageEntity result = new ShopImageEntity(wShopVideo);
        // The entity goes in the third slot, and requestData is echoed.
        return new HttpResponse(requestData, null, result);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6026;
    }

}
