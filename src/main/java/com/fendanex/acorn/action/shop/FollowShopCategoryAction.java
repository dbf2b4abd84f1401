/*
 * Follows a shop category for a given shop on behalf of the current user, then wraps the server's
 * follow result in a ShopCategoryFollowEntity. Each operate makes one remote call with the session
 * token, the category id and the shop id, in that order.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopCategoryFollowEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopCategoryFollowResult;

import org.apache.thrift.TException;

public class FollowShopCategoryAction extends ShopFacadeOperation {

    private long categoryId;
    private long shopId;

    public FollowShopCategoryAction(long categoryId, long shopId) {
        this.categoryId = categoryId;
        this.shopId = shopId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // categoryId precedes shopId in this call. Both are long, so swapped constructor arguments
        // would compile and silently follow the wrong pair.
        WFShopCategoryFollowResult wfShopCategoryFollowResult = client.followShopCategory(MLApplication.token, categoryId, shopId);

        ShopCategoryFollowEntity result = new ShopCategoryFollowEntity(wfShopCategoryFollowResult);
        // The entity goes in the third slot, and the list slot stays null.
        return new HttpResponse(requestData, null, result);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6200;
    }
}
