/*
 * Asks the messaging service to add the target user to the logged-on user's blacklist, naming that
 * user by the session's user id and sending the application token. On success the target id comes
 * back boxed in the result slot, so the caller can tell which user was blocked; network errors
 * give null.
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
 * Puts a user on the logged-in user's blacklist (messages from them are refused).
 */
public class AddToBlacklistRequest extends PmFacadeOperation {
	private int targetUserId;

	public AddToBlacklistRequest(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface client, Bundle bundle) throws TException {
		client.addUserToBlackList(UserSession.getInstance().getUser().getUserId(), targetUserId, MLApplication.token);
		return new HttpResponse(bundle, null, targetUserId);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 4006;
	}
}
