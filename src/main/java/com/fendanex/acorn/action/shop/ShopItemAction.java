/*
 * Looks up one shop item by id and wraps it in a ShopItemEntity. A single remote call with the
 * session token produces the whole result, returned in the object slot.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopItem;

import org.apache.thrift.TException;

public class ShopItemAction extends ShopFacadeOperation {

    private long shopItemId;

    public ShopItemAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // The same lookup ShopItemDetailAction performs, but here the owning shop is not fetched.
        WFShopItem item = client.findShopItemById(MLApplication.token, shopItemId);
        ShopItemEntity result = new ShopItemEntity(item);
        // requestData is echoed, and the entity goes in the third slot.
        return new HttpResponse(requestData, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Its own id, distinct from the detail action's 6053, even though both fetch the same
        // item.
        return 6052;
    }

}
