/*
 * Fetches the classify entries of one home require from the transaction facade and converts them
 * into HomeRequireClassifyEntity objects through EntityConverter. The require id is fixed at
 * construction, and operate makes one call with the shared token.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.home.HomeRequireClassifyEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class GetHomeRequireClassify extends TxFacadeOperation {
	
	private long requireId;

	public GetHomeRequireClassify(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		List<HomeRequireClassifyEntity> classifys = EntityConverter.THomeRequireClassify2Entity(
				iface.findHomeRequireClassify(MLApplication.token, requireId));
		// The list travels in the second HttpResponse argument, so the single-object result slot
		// is left null.
		return new HttpResponse(extraData,classifys, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2712;
	}
}
