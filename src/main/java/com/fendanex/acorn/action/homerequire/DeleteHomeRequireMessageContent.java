/*
 * Deletes one message content entry from a home require through the transaction facade. The
 * require id and message content id are set once at construction and sent with the shared token
 * when operate runs. The response carries back just the caller's Bundle.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class DeleteHomeRequireMessageContent extends TxFacadeOperation {

	private long requireId;
	private long messageContentId;

	public DeleteHomeRequireMessageContent(long requireId, long messageContentId) {
		this.requireId = requireId;
		this.messageContentId = messageContentId;
	}

	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		// A failure surfaces only as a TException thrown out of operate; nothing is returned to
		// inspect.
		iface.deleteHomeRequireMessageContent2(MLApplication.token, requireId, messageContentId);
		return new HttpResponse(extraData, null, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2702;
	}
}
