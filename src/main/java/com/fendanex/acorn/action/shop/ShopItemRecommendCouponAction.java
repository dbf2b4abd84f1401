/*
 * Asks the shop facade for the coupon recommended for a shop item, given an entity id and a
 * referral kind. The int refer is mapped to the ShopItemRecommendRefer enum and placed in a query
 * with both ids. The single coupon reply is wrapped in a CouponEntity.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.ShopItemRecommendCouponQuery;
import com.gardatra.shopfacade.thrift.ShopItemRecommendRefer;
import com.gardatra.shopfacade.thrift.WFCoupon;

import org.apache.thrift.TException;

public class ShopItemRecommendCouponAction extends ShopFacadeOperation {

    private long shopItemId;
    private long entityId;
    /**
     * Raw enum value for the referral kind; it is meant to match a ShopItemRecommendRefer value.
     */
    private int refer;

    public ShopItemRecommendCouponAction(long shopItemId, long entityId, int refer) {
        this.shopItemId = shopItemId;
        this.entityId = entityId;
        this.refer = refer;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        ShopItemRecommendCouponQuery query = new ShopItemRecommendCouponQuery();
        query.setShopItemId(shopItemId);
        query.setEntityId(entityId);
        // Thrift-generated findByValue returns null for an int with no matching constant, so an
        // unknown refer leaves the referral empty in the query.
        query.setRefer(ShopItemRecommendRefer.findByValue(refer));

        // Uses the V2 lookup, which takes the query object instead of separate arguments.
        WFCoupon wfCoupon = client.findShopItemRecommendCouponV2(MLApplication.token, query);
        CouponEntity result = new CouponEntity(wfCoupon);
        // The coupon entity goes in the third slot, and requestData is echoed.
        return new HttpResponse(requestData, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6059;
    }
}
