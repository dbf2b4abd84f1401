/*
 * Lists the coupons in a given status for the user identified by the application token, using the
 * shop facade. operate sends the token and the status, then converts each returned coupon into a
 * CouponEntity with the generic converter.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFCoupon;
import com.gardatra.shopfacade.thrift.WFCouponStatus;

import java.util.List;

import org.apache.thrift.TException;

public class FindUserCouponListAction extends ShopFacadeOperation {

	/**
	 * Passed to the server unchanged; null is not checked here.
	 */
	private WFCouponStatus couponStatus;

    public FindUserCouponListAction(WFCouponStatus couponStatus) {
        this.couponStatus = couponStatus;
    }

	@Override public HttpResponse operate(ShopFacadeService.Iface service,  Bundle bundle) throws TException {
		// The class arguments name WFCoupon as the element type received and CouponEntity as the
		// type to produce for the result list.
		List<CouponEntity> list = EntityConverter.convertToResultList(service.findUserCouponList(MLApplication.token, this.couponStatus), WFCoupon.class, CouponEntity.class);
		return new HttpResponse(bundle, list, null);
	}

	@Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
		return null;
	}

	@Override public int getActionId() {
		return 3058;
	}

}
