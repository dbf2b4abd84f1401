/*
 * Lists shops with their items for a category and its parent category within a city, near a given
 * position, one page at a time. The constructor values are copied into a query object. The reply
 * is converted to ShopWithMoreItemEntity objects, and a hasMore flag is derived from how full the
 * page is.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_QueryShopWithMoreItem;
import com.gardatra.shopfacade.thrift.WFC_ShopWithMoreItem;

import java.util.List;

import org.apache.thrift.TException;

public class ShopWithMoreItemByCategoryAction extends ShopFacadeOperation {

    /**
     * Held as an int here, while other actions take the city id as a long.
     */
    private int cityId;
    private int pageSize;
    private int pageNo;
    private long category;
    private long parentCategory;
    private double lat;
    private double lng;

    /**
     * The argument order is cityId, pageSize, pageNo, then lat before lng. pageSize and pageNo are
     * both int, so passing the page number first would compile and swap them silently.
     */
    public ShopWithMoreItemByCategoryAction(int cityId, int pageSize, int pageNo, long category, long parentCategory, double lat, double lng) {
        this.cityId = cityId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.category = category;
        this.parentCategory = parentCategory;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        WFC_QueryShopWithMoreItem query = new WFC_QueryShopWithMoreItem();
        query.setCityId(cityId);
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        query.setCategory(category);
        // Both the category and its parent are sent; this class does not check that they belong
        // together.
        query.setParentCategory(parentCategory);

        query.setLat(lat);
        query.setLng(lng);
        List<WFC_ShopWithMoreItem> wfList = client.findShopWithMoreItemByCategory(MLApplication.token, query);
        List<ShopWithMoreItemEntity> result = EntityConverter.convertToResultList(wfList, WFC_ShopWithMoreItem.class,
                ShopWithMoreItemEntity.class);



        boolean hasMore;

        // The full-page rule on the converted list: with pageSize 20, 20 shops give true and 12
        // give false. An empty reply gives false unless pageSize is 0.
        hasMore = result.size() >= pageSize;

        return new HttpResponse(requestData, result, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Distinct operation id for this category listing.
        return 6002;
    }
}
