/*
 * Sends the device token to the user service under the current request token, as action 1013. It
 * answers with an empty HttpResponse, so callers learn only whether the call threw.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

/**
 * Registers this device (its token: SystemUtils.getDeviceInfo) for the request token again, after
 * the server logged the account out.
 */
public class RegisterDeviceTokenAction extends UserFacadeOperation {

	private String deviceToken;

	public RegisterDeviceTokenAction(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
		// Uses the same service call as the push-token registration of action 1014, with the
		// device token in place of the push id.
		client.regPushTokenForA(deviceToken, MLApplication.token);
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1013;
	}
}
