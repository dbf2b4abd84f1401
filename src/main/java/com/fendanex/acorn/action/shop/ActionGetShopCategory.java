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
 * Loads the shop categories of a city as a two-level tree (level-1 entries holding their level-2
 * entries in child, see ShopCategoryEntity.combineCategory). Callers read the tree from
 * HttpResponse.list or .data, under action id 6000.
 */
public class ActionGetShopCategory extends ShopFacadeOperation {

    private long cityId;

    public ActionGetShopCategory(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFShopCategory> categories = client.findShopCategoryByCity(MLApplication.token, cityId);
        List<ShopCategoryEntity> entities = new ArrayList<>();
        if (categories != null) {
            for (WFShopCategory category : categories) {
                entities.add(new ShopCategoryEntity(category));
            }
        }
        List<ShopCategoryEntity> tree = ShopCategoryEntity.combineCategory(entities);
        return new HttpResponse(requestData, tree, tree);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6000;
    }
}
