/*
 * Sends a caller-built GoodsSpark to the goods facade for saving and returns the service's boolean
 * outcome along with the caller's Bundle. The field holds a reference to the caller's struct,
 * which is serialized only when operate runs. Any change made to it after construction but before
 * operate is therefore sent as well.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSpark;

import org.apache.thrift.TException;

public class SaveGoodsSpark extends GoodsFacadeOperation {

	private GoodsSpark spark;

	public SaveGoodsSpark(GoodsSpark spark) {
		this.spark = spark;
	}

	@Override
	public HttpResponse operate(GoodsFacadeService.Iface iface, Bundle extraData) throws TException {
		boolean isSuccess = iface.saveGoodsSpark(MLApplication.token, spark);
		return new HttpResponse(extraData, null, isSuccess);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 5003;

	}
}
