/*
 * Builds the detail view for a shop item by fetching the item and then the shop that owns it,
 * returning both in a ShopItemDetailPayload. The two remote calls must run in this order, because
 * the shop id comes from the item reply.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_Shop;
import com.gardatra.shopfacade.thrift.WFShopItem;

import org.apache.thrift.TException;

public class ShopItemDetailAction extends ShopFacadeOperation {

    private long shopItemId;

    public ShopItemDetailAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        WFShopItem item = client.findShopItemById(MLApplication.token, shopItemId);
        ShopItemEntity shopItemEntity = new ShopItemEntity(item);

        // Depends on the item fetched above. If either call throws, the exception leaves operate
        // and no partial payload is returned.
        WFC_Shop shop = client.findShopById_c(MLApplication.token, item.getShopId());
        ShopEntity shopEntity = new ShopEntity(shop);
        // Both entities are built before the payload is assembled, so a converter exception also
        // stops the whole response.
        ShopItemDetailPayload result = new ShopItemDetailPayload();
        result.shop = shopEntity;
        result.item = shopItemEntity;
        return new HttpResponse(requestData, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Its own id, distinct from ShopItemAction's 6052.
        return 6053;
    }

    /**
     * Plain holder for the two entities. Its public fields are filled in directly by operate and
     * read by whoever receives the response.
     */
    public static class ShopItemDetailPayload {

        public ShopEntity shop;
        public ShopItemEntity item;

    }
}
