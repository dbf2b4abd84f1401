/*
 * Switches message pushing for the logged-in user through one of two PM service calls and returns
 * the requested state in the object slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/**
 * Turns the pushing of the logged-in user's messages on or off on the server.
 */
public class SetMessagePushAction extends PmFacadeOperation {
	private boolean enable;

	public SetMessagePushAction(boolean enable) {
		this.enable = enable;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface client, Bundle bundle) throws TException {
		// Needs a logged-in user. The id is read from UserSession on each run, so the change
		// applies to whoever is logged in when the action executes.
		int userId = UserSession.getInstance().getUser().getUserId();
		if (enable) {
			client.makeMessageOn(userId, MLApplication.token);
		} else {
			client.makeMessageOff(userId, MLApplication.token);
		}
		// The returned Boolean is the value that was asked for, not one read back from the server.
		return new HttpResponse(bundle, null, enable);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 4040;
	}
}
