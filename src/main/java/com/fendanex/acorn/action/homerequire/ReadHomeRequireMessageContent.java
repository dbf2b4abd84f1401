/*
 * Calls the facade's read operation for one home require's message content and returns only the
 * unread flag from the THomeRequireReadResult. The require id is fixed at construction.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.THomeRequireReadResult;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class ReadHomeRequireMessageContent extends TxFacadeOperation {
	
	private long requireId;

	public ReadHomeRequireMessageContent(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequireReadResult result = iface.readHomeRequireMessageContent(MLApplication.token, requireId);
		// Only isRequireUnRead is kept, boxed into a Boolean result. A null reply from the facade
		// would throw NullPointerException here.
		return new HttpResponse(extraData,null, result.isRequireUnRead());
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2718;
	}
}
