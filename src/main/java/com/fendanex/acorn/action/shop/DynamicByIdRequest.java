/*
 * Fetches one shop post by its id with the current token and wraps the raw result in a
 * ShopDynamicEntity, which becomes the response's data while the list slot is null.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * One shop post by id, as a ShopDynamicEntity in HttpResponse.data (action id 6056).
 */
public class DynamicByIdRequest extends ShopFacadeOperation {

    private final long shopDynamicId;

    public DynamicByIdRequest(long shopDynamicId) {
        this.shopDynamicId = shopDynamicId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // Fetch and wrap both happen inside operate; a TException from the facade propagates and
        // leaves no response.
        ShopDynamicEntity entity = new ShopDynamicEntity(client.findShopDynamicById(MLApplication.token, shopDynamicId));
        return new HttpResponse(requestData, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6056;
    }
}
