/*
 * Retrieves the public summary of one home require through the facade's V3 lookup and wraps it in
 * a HomeRequirePublicSummaryEntity. The require id is fixed at construction, and operate makes one
 * call with the shared token. It returns the entity with the caller's Bundle, while a TException
 * propagates out of operate.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequirePublicSummaryEntity;
import com.fendanex.acorn.thrift.THomeRequirePublicSummary;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class GetHomeRequirePublicSummary extends TxFacadeOperation {
	
	private long requireId;

	public GetHomeRequirePublicSummary(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequirePublicSummary result = iface.findHomeRequirePublicSummaryV3(MLApplication.token, requireId);
		HomeRequirePublicSummaryEntity entity = new HomeRequirePublicSummaryEntity(result);
		return new HttpResponse(extraData,null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2726;
	}
}
