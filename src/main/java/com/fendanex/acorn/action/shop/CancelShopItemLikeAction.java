/*
 * Removes one shop item from the user's favorites through the shop facade, passing the session
 * token first. It puts false in the result slot as the item's new collected state.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Takes the shop item out of the user's collected items (6019).
 */
public class CancelShopItemLikeAction extends ShopFacadeOperation {

    private final long shopItemId;

    public CancelShopItemLikeAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        client.cancelShopItemFavorite(MLApplication.token, shopItemId);
        // The false is a fixed value, not read from the server. It is returned only when
        // cancelShopItemFavorite did not throw.
        return new HttpResponse(requestData, null, false);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6019;
    }
}
