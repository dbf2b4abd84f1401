/*
 * Reads whether the current user has collected one shop item and returns the boolean, boxed, as
 * the response data with no list.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Whether the user has collected the shop item; the boolean is the result (6017).
 */
public class ShopItemFavoriteStatusAction extends ShopFacadeOperation {

    private final long shopItemId;

    public ShopItemFavoriteStatusAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // Nothing is cached here; each run asks the facade again.
        return new HttpResponse(requestData, null, client.findShopItemFavoriteStatus(MLApplication.token, shopItemId));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        // Network errors get no fallback response; null is returned.
        return null;
    }

    @Override
    public int getActionId() {
        return 6017;
    }
}
