/*
 * Reads the session user, fetches that user's server config, copies the message-push flag onto the
 * user object and returns the config as the response object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.PmServerConfigPM;

import org.apache.thrift.TException;

/**
 * Loads the logged-in user's settings kept by the server (whether messages are pushed) into the
 * session user; the settings screen shows them.
 */
public class LoadAppSettingsAction extends PmFacadeOperation {

	@Override
	public HttpResponse operate(PmFacadeService.Iface client, Bundle bundle) throws TException {
		// Needs a logged-in user; the user object is changed in place, so later reads of the
		// session user see the new flag.
		UserEntity user = UserSession.getInstance().getUser();
		PmServerConfigPM config = client.retrievePmServerConfig(user.getUserId(), MLApplication.token);
		// A null config leaves the user's flag untouched and is still returned as the object.
		if (config != null) {
			user.setRequireMessagePush(config.isRequireMessagePush());
		}
		return new HttpResponse(bundle, null, config);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1011;
	}
}
