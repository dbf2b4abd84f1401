/*
 * Fetches a shop item, then the shop it belongs to using the item's shop id, and returns both in a
 * ShopItemDetailResult as the response data.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopItem;

import org.apache.thrift.TException;

/**
 * A shop item and its shop, for opening the item's page from a chat card (6057): the object slot
 * holds a ShopItemDetailResult.
 */
public class ShopItemDetailRequest extends ShopFacadeOperation {

    /** The item and the shop that sells it. */
    public static class ShopItemDetailResult {
        /**
         * Filled by operate; both fields are set before the result is returned.
         */
        public ShopItemEntity shopItem;
        public ShopEntity shop;
    }

    private final long shopItemId;

    public ShopItemDetailRequest(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // The item must be fetched first because the shop lookup needs its shop id; a TException
        // from either call aborts the whole request.
        WFShopItem item = client.findShopItemById(MLApplication.token, shopItemId);
        ShopItemDetailResult result = new ShopItemDetailResult();
        result.shopItem = new ShopItemEntity(item);
        // For example, an item with shop id 7 leads to findShopById_c for shop 7, and that shop is
        // wrapped in a ShopEntity.
        result.shop = new ShopEntity(client.findShopById_c(MLApplication.token, item.getShopId()));
        return new HttpResponse(requestData, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6057;
    }
}
