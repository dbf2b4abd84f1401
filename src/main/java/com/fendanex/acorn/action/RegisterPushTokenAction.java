package com.fendanex.acorn.action;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

/**
 * Registers the push token (MiPush reg id) for the request token; once the server took it, it is
 * kept in the "shared" preferences as "reg_push_token".
 */
public class RegisterPushTokenAction extends UserFacadeOperation {
	private String pushToken;
	private SharedPreferences preferences;

	public RegisterPushTokenAction(String pushToken, SharedPreferences preferences) {
		this.pushToken = pushToken;
		this.preferences = preferences;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
		client.regPushTokenForA(pushToken, MLApplication.token);
		if (preferences != null) {
			preferences.edit().putString("reg_push_token", pushToken).commit();
		}
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1014;
	}
}
