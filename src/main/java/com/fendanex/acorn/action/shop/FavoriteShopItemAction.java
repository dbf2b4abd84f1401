/*
 * Marks one shop item as collected for the current user; ShopItemFavoriteStatusAction reads the
 * same status back by item id.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Adds the shop item to the user's collected items (6018).
 */
public class FavoriteShopItemAction extends ShopFacadeOperation {

    private final long shopItemId;

    public FavoriteShopItemAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        client.favoriteShopItem(MLApplication.token, shopItemId);
        // The data is always true: reaching this line means the facade call returned without
        // throwing, and any failure surfaces as a TException instead.
        return new HttpResponse(requestData, null, true);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6018;
    }
}
