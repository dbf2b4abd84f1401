package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_DynamicWithShop;

import org.apache.thrift.TException;

import java.util.List;

/**
 * Pages through the posts of a city's shops under the categories the user follows: one category,
 * or all followed ones for an id of 0 or below ("全部" is -1). The list comes back in
 * HttpResponse.list and whether a next page may exist in HttpResponse.data, under action id 6011.
 */
public class FollowedShopDynamicListRequest extends ShopFacadeOperation {

    private final int cityId;
    private final long categoryId;
    private final int pageSize;
    private final int pageNo;

    public FollowedShopDynamicListRequest(int cityId, long categoryId, int pageSize, int pageNo) {
        this.cityId = cityId;
        this.categoryId = categoryId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFC_DynamicWithShop> wfList = client.findFollowedShopDynamicList(MLApplication.token, cityId, categoryId, pageNo, pageSize);
        List<ShopWithDynamicEntity> result = EntityConverter.convertToResultList(wfList, WFC_DynamicWithShop.class,
                ShopWithDynamicEntity.class);
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6011;
    }
}
