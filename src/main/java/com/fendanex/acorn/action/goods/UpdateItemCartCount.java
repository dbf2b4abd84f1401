/*
 * Sets the cart count of one item on the goods facade. The item id and count are fixed at
 * construction, and operate sends them with the shared token. Because the call's return is not
 * used, the response carries only the caller's Bundle.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import org.apache.thrift.TException;

public class UpdateItemCartCount extends GoodsFacadeOperation {

	long itemId;
	int cartCount;

	public UpdateItemCartCount(long itemId, int cartCount) {
		super();
		this.itemId = itemId;
		this.cartCount = cartCount;
	}

	@Override
	public HttpResponse operate(GoodsFacadeService.Iface iface, Bundle extraData) throws TException {
		iface.updateItemCartCount(MLApplication.token, itemId, cartCount);
		// There is no result value: success is signalled by operate returning rather than throwing
		// TException.
		return new HttpResponse(extraData, null, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 5055;

	}
}
