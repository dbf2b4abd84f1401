/*
 * Deletes one goods spark by id through the goods facade, sending the app-wide token with it, and
 * returns the service's boolean answer as the response result. The id is fixed at construction,
 * and operate makes a single remote call.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import org.apache.thrift.TException;

public class DeleteGoodsSpark  extends GoodsFacadeOperation {

	private long sparkId;

	public DeleteGoodsSpark(long sparkId) {
		this.sparkId = sparkId;
	}

	@Override
	public HttpResponse operate(GoodsFacadeService.Iface iface, Bundle extraData) throws TException {
		boolean isSuccess = iface.deleteGoodsSpark(MLApplication.token, sparkId);
		// The success flag goes in the result slot with no Bundle attached, and a remote failure
		// throws TException out of operate instead.
		return new HttpResponse(null, null, isSuccess);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 5016;

	}
}
