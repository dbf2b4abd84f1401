/*
 * Fetches every shop category of a city, wraps each in a ShopCategoryEntity and keeps only those
 * whose follow flag is set, in the facade's order.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopCategory;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop categories of a city that the user follows, as a flat list in HttpResponse.list, under
 * action id 6100 (the "我关注的" tab's category row).
 */
public class ShopCategoryListRequest extends ShopFacadeOperation {

    private final long cityId;

    public ShopCategoryListRequest(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFShopCategory> categories = client.findShopCategoryByCity(MLApplication.token, cityId);
        List<ShopCategoryEntity> followed = new ArrayList<>();
        // A null answer leaves the list empty instead of failing, so a city with no categories
        // gives an empty, non-null result.
        if (categories != null) {
            for (WFShopCategory category : categories) {
                ShopCategoryEntity entity = new ShopCategoryEntity(category);
                // The filter runs on the entity rather than the raw object, so the follow flag is
                // read through ShopCategoryEntity.isFollow; for example, four categories with two
                // followed gives a list of two.
                if (entity.isFollow()) {
                    followed.add(entity);
                }
            }
        }
        // The same filtered list object fills both the list slot and the data slot.
        return new HttpResponse(requestData, followed, followed);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6100;
    }
}
