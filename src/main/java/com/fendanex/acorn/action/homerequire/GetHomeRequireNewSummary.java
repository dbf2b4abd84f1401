/*
 * Retrieves a THomeRequireNewSummary for one home require through the facade's V3 lookup and
 * returns it wrapped in a HomeRequireNewSummaryEntity. The require id is fixed at construction,
 * and operate makes one call with the shared token. A TException from that call propagates to the
 * caller, and otherwise the caller's Bundle comes back with the entity.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.thrift.THomeRequireNewSummary;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class GetHomeRequireNewSummary extends TxFacadeOperation {
	
	private long requireId;

	public GetHomeRequireNewSummary(long requireId){
		this.requireId = requireId;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequireNewSummary result = iface.findHomeRequireNewSummaryV3(MLApplication.token, requireId);
		HomeRequireNewSummaryEntity entity = new HomeRequireNewSummaryEntity(result);
		return new HttpResponse(extraData,null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2721;
	}
}
