/*
 * Retrieves the professional recommendations attached to a shop item and converts them to
 * ShopItemProfessionalRecommendEntity objects. The converted list is returned in the list slot
 * with no paging flag, because the request carries no page parameters.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;
import android.util.Log;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopItemProfessionalRecommendEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopItemProfessionalRecommend;

import java.util.List;

import org.apache.thrift.TException;

public class ShopItemProfessionalRecommendAction extends ShopFacadeOperation {

    private long shopItemId;

    public ShopItemProfessionalRecommendAction(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // Only the token and item id are sent, and all recommendations arrive in one reply.
        List<WFShopItemProfessionalRecommend> wfShopItemProfessionalRecommends = client.findShopItemProfessionalRecommendList(MLApplication.token, shopItemId);
        List<ShopItemProfessionalRecommendEntity> result = EntityConverter.convertToResultList(wfShopItemProfessionalRecommends,
                WFShopItemProfessionalRecommend.class, ShopItemProfessionalRecommendEntity.class);
        // After conversion, logs the whole raw Thrift list at info level under the tag "TAG",
        // using the list's toString.
        Log.i("TAG", "wfShopItemProfessionalRecommends" + wfShopItemProfessionalRecommends.toString());
        // requestData is echoed, the list goes in the second slot, and the third slot is null.
        return new HttpResponse(requestData, result, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6060;
    }

}
