/*
 * Asks the shop facade to grant a consult coupon to the user identified by the application token,
 * which is the only value sent.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

public class TakeConsultNewExpertCouponAction extends ShopFacadeOperation {

	@Override public HttpResponse operate(ShopFacadeService.Iface service,  Bundle bundle) throws TException {
		service.takeConsultNewExpertCoupon(MLApplication.token);
		// Nothing is read from the call; a normal return only means that no TException was thrown.
		return new HttpResponse(bundle, null, null);
	}

	@Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
		return null;
	}

	@Override public int getActionId() {
		return 3057;
	}

}
