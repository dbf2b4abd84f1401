/*
 * Sends a mobile number with the app token to the user facade. The MobileRegStatus it answers is
 * returned unchanged in the third HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.MobileRegStatus;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

/**
 * Asks whether a mobile number is registered (and has a password); the status is the result.
 */
public class CheckMobileRegStatusAction extends UserFacadeOperation {
	private String mobile;

	public CheckMobileRegStatusAction(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
			throws WFUserInvalidOperation, TException {
		// The number is sent as given, with no trimming or format check here. A null status from
		// the server is passed on as null.
		MobileRegStatus status = client.retrieveMobileStatus(mobile, MLApplication.token);
		return new HttpResponse(bundle, null, status);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1005;
	}
}
