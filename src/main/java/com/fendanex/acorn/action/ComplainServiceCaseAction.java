/*
 * Submits a complaint with a reason and detail text against one service case and returns the id
 * the server assigns to that complaint.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;
import android.util.Log;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * 投诉服务案例
 */
public class ComplainServiceCaseAction extends TxFacadeOperation {
	private long caseId;
	private String reason;
	private String detail;

	public ComplainServiceCaseAction(long caseId, String reason, String detail) {
		this.caseId = caseId;
		this.reason = reason;
		this.detail = detail;
	}

	@Override
	public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams)
			throws TException {
		// The server's complaint id goes in the third response slot, next to the caller's own
		// bundle, which is passed back unchanged.
		long complainId = client.complainServiseCase(caseId, reason, detail);

		return new HttpResponse(actionParams, null, complainId);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		// Only logs the message and returns null, so a failure produces no response object.
		// Prefixing "" turns a null message into the text "null".
		Log.i("handleResult", "" + error_msg);
		return null;
	}

	@Override
	public int getActionId() {
		return 3023;
	}

}
