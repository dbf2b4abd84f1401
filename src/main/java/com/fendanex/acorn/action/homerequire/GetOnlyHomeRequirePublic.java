/*
 * Fetches a single public home require for the current token and wraps it in a
 * HomeRequirePublicEntity. There are no constructor arguments, so the token alone decides which
 * record the facade returns.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.thrift.THomeRequirePublic;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.util.Logger;

import org.apache.thrift.TException;

public class GetOnlyHomeRequirePublic extends TxFacadeOperation {
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequirePublic result = iface.findOnlyHomeRequirePublic(MLApplication.token);
		HomeRequirePublicEntity entity = new HomeRequirePublicEntity(result);
		return new HttpResponse(extraData,null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		// Network errors are only logged at debug level, and null is returned.
		Logger.LogD("ss", exceptionMessage);
		return null;
	}

	@Override
	public int getActionId() {
		return 2725;
	}
}
