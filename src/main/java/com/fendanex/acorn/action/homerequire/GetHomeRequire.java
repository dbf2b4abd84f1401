/*
 * Loads one home require by id from the transaction facade and wraps it in a HomeRequireEntity.
 * The id is fixed at construction, and operate makes one call with the shared token, passing the
 * caller's Bundle back with the entity.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.thrift.THomeRequire;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.util.Logger;

import org.apache.thrift.TException;

public class GetHomeRequire extends TxFacadeOperation {
	
	private long requireId;

	public GetHomeRequire(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequire result = iface.findHomeRequire(MLApplication.token, requireId);
		HomeRequireEntity entity = new HomeRequireEntity(result);
		return new HttpResponse(extraData,null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		// Network failures are logged at debug level under a fixed tag, and null is returned, so
		// no replacement response is built.
		Logger.LogD("ss", exceptionMessage);
		return null;
	}

	@Override
	public int getActionId() {
		return 2716;
	}
}
