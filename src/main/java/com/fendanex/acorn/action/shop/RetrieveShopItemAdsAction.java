/*
 * Asks the shop facade for one page of shops with item ads for a case and banner, passing the
 * user's coordinates, converts each row to a ShopWithItemAdEntity and flags whether another page
 * may follow.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithItemAdEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopWithItemAd;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page of the shops, with their item ads, shown under a case (banner id 0 = all). The list is
 * HttpResponse.list and whether a next page may exist HttpResponse.data (action id 6051).
 */
public class RetrieveShopItemAdsAction extends ShopFacadeOperation {

    private final long decoCaseId;
    private final long bannerId;
    /**
     * Latitude and longitude go to the facade unchanged; nothing here checks their range.
     */
    private final double lat;
    private final double lng;
    private final int pageNo;
    private final int pageSize;

    public RetrieveShopItemAdsAction(long decoCaseId, long bannerId, double lat, double lng, int pageNo, int pageSize) {
        this.decoCaseId = decoCaseId;
        this.bannerId = bannerId;
        this.lat = lat;
        this.lng = lng;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFC_ShopWithItemAd> wfList = client.findShopItemAds(MLApplication.token, decoCaseId, bannerId, lat, lng, pageNo, pageSize);
        List<ShopWithItemAdEntity> result = EntityConverter.convertToResultList(wfList, WFC_ShopWithItemAd.class,
                ShopWithItemAdEntity.class);
        // The more flag is inferred from size alone: with pageSize 20, a page of 20 rows sets it
        // true and 13 rows false; an exact final page of 20 still reads true, so one further
        // request may return fewer or no rows.
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6051;
    }
}
