/*
 * Loads a single shop through findShopById_c with the current token and returns it wrapped in a
 * ShopEntity as the response data, leaving the list slot null.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Loads one shop by its id; the ShopEntity is in the result slot.
 */
public class ShopByIdAction extends ShopFacadeOperation {

    private long shopId;

    public ShopByIdAction(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // RetrieveDesignerStateAction and ShopItemDetailRequest use the same lookup and wrapping
        // for a shop id they derive first.
        return new HttpResponse(requestData, null, new ShopEntity(client.findShopById_c(MLApplication.token, shopId)));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6021;
    }
}
