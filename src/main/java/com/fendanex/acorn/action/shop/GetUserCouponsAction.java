/*
 * Fetches the current user's coupons against one expert's user id and converts each WFCoupon into
 * a CouponEntity with EntityConverter; the converted list fills the list slot and the data slot is
 * null.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFCoupon;

import org.apache.thrift.TException;

import java.util.List;

/**
 * Lists the current user's unused coupons that can be spent on a consult with the given expert.
 */
public class GetUserCouponsAction extends ShopFacadeOperation {

    private long expertUserId;

    public GetUserCouponsAction(long expertUserId) {
        this.expertUserId = expertUserId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface service, Bundle bundle) throws TException {
        // Conversion happens inside operate so callers never handle raw thrift objects; there is
        // no paging, so everything the facade returns arrives in one response.
        List<CouponEntity> list = EntityConverter.convertToResultList(service.getUserCoupons(MLApplication.token, expertUserId), WFCoupon.class, CouponEntity.class);
        return new HttpResponse(bundle, list, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6058;
    }
}
