package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_DynamicWithShop;
import com.gardatra.shopfacade.thrift.WFC_QueryShopDynamic;

import org.apache.thrift.TException;

import java.util.List;

/**
 * Pages through a city's shops, each with its newest dynamic, filtered by region, mall and
 * category (0 = any). The list comes back in HttpResponse.list, and whether a next page may exist
 * (a full page came back) in HttpResponse.extra, under action id 6001.
 */
public class ShopDynamicListRequest extends ShopFacadeOperation {

    private final WFC_QueryShopDynamic query;

    public ShopDynamicListRequest(WFC_QueryShopDynamic query) {
        // a copy: the caller moves its page number on while this request is under way
        this.query = new WFC_QueryShopDynamic(query);
    }

    public ShopDynamicListRequest(int cityId, int pageSize, int pageNo) {
        query = new WFC_QueryShopDynamic();
        query.setCityId(cityId);
        query.setPageSize(pageSize);
        query.setPageNo(pageNo);
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFC_DynamicWithShop> wfList = client.findShopDynamicList(MLApplication.token, query);
        List<ShopWithDynamicEntity> result = EntityConverter.convertToResultList(wfList, WFC_DynamicWithShop.class,
                ShopWithDynamicEntity.class);
        boolean hasMore = result.size() >= query.getPageSize();
        return new HttpResponse(requestData, result, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6001;
    }
}
