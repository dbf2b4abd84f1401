/*
 * Wraps one user-service call that sends a verification code to the given number. The response
 * carries no data, so a caller learns of success only from the absence of an exception.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

/**
 * Has the server send an SMS verification code to a mobile number (register, reset password).
 */
public class SendMobileCodeAction extends UserFacadeOperation {
	private String mobile;

	public SendMobileCodeAction(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
			throws WFUserInvalidOperation, TException {
		// The number is sent as given, with no format check here. A WFUserInvalidOperation or
		// TException from the service propagates out of operate.
		client.sendVerifyCode(mobile, MLApplication.token);
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1004;
	}
}
