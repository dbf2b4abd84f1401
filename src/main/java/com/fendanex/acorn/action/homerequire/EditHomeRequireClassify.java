/*
 * Sends a classify edit for one home require to the transaction facade, passing two id lists side
 * by side. Both lists are stored by reference at construction and serialized only when operate
 * runs. Any change a caller makes to them in between is therefore what gets sent.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class EditHomeRequireClassify extends TxFacadeOperation {
	
	private long requireId;
	private List<Long> classifyIds;
	private List<Long> newClassifyIds;

	public EditHomeRequireClassify(long requireId, List<Long> classifyIds,  List<Long> newClassifyIds){
		this.requireId = requireId;
		this.classifyIds = classifyIds;
		this.newClassifyIds = newClassifyIds;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		iface.editHomeRequireClassify(MLApplication.token, requireId, classifyIds, newClassifyIds);
		// Nothing comes back but the caller's Bundle; a failed edit shows up only as a thrown
		// TException.
		return new HttpResponse(extraData,null, null);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2714;
	}
}
