/*
 * Removes one image from a home require through the transaction facade, identifying it by both the
 * require id and the image id. Both ids are fixed at construction, and operate makes one call with
 * the shared token. The response carries only the caller's Bundle, since no result value is
 * produced.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class DeleteHomeRequireImage extends TxFacadeOperation {

	private long requireId;
	private long imageId;

	public DeleteHomeRequireImage(long requireId, long imageId) {
		this.requireId = requireId;
		this.imageId = imageId;
	}

	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		iface.deleteHomeRequireImage(MLApplication.token, requireId, imageId);
		return new HttpResponse(extraData, null, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2727;

	}
}
