/*
 * Searches shop items by keyword within a city, sending a longitude and latitude with the query.
 * It returns one page of matching shops with their items, converted to ShopWithMoreItemEntity
 * objects, paired with a flag saying whether another page is likely.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_SearchShopItemReq;
import com.gardatra.shopfacade.thrift.WFC_ShopWithMoreItem;

import java.util.List;

import org.apache.thrift.TException;

public class SearchShopItemAction extends ShopFacadeOperation {
    private int pageNo;
    private int pageSize;
    private String keywords;
    private long cityId;
    /**
     * Coordinates are copied into the request unchanged. Note that the constructor takes lng
     * before lat.
     */
    private double lng;
    private double lat;

    public SearchShopItemAction(int pageNo, int pageSize, String keywords, long cityId, double lng, double lat) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keywords = keywords;
        this.cityId = cityId;
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // Every field is set explicitly from the constructor values; this class fills in no
        // defaults.
        WFC_SearchShopItemReq req = new WFC_SearchShopItemReq();
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);
        req.setCityId(cityId);
        req.setKeywords(keywords);
        req.setLng(lng);
        req.setLat(lat);
        List<WFC_ShopWithMoreItem> wfcShopItemWithImages = client.searchShopItem(MLApplication.token, req);
        List<ShopWithMoreItemEntity> result = EntityConverter.convertToResultList(wfcShopItemWithImages,
                WFC_ShopWithMoreItem.class, ShopWithMoreItemEntity.class);

        // hasMore is measured on the raw Thrift list, not the converted one. With pageSize 10, a
        // reply of 10 shops gives true and 4 gives false. A pageSize of 0 makes every reply, even
        // an empty one, report true.
        return new HttpResponse(requestData, result, wfcShopItemWithImages.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 7007;
    }
}
