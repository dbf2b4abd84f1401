/*
 * Asks the transaction facade to generate an invitation code for one home require and returns the
 * code string as the response result. The require id is fixed at construction, and operate makes a
 * single call with the shared token. The string is passed through unconverted, together with the
 * caller's Bundle.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class GenHomeRequireInvitationCode extends TxFacadeOperation {
	
	private long requireId;

	public GenHomeRequireInvitationCode(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		String result = iface.genHomeRequireInvitationCode(MLApplication.token, requireId);
		return new HttpResponse(extraData,null, result);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2722;
	}
}
