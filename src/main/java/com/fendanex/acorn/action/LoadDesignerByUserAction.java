/*
 * Fetches the designer linked to a user id, rebuilds the session from it, saves the session to
 * shared preferences and returns the session user's designer.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesigner;

import org.apache.thrift.TException;

/**
 * Loads the designer of the logged-in user (a provider) into the session and saves it.
 */
public class LoadDesignerByUserAction extends ContentFacadeOperation {
	private int userId;

	public LoadDesignerByUserAction(int userId) {
		this.userId = userId;
	}

	@Override
	public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
		TDesigner designer = client.retriveDesignerByUserId(userId, MLApplication.token);
		UserSession session = UserSession.getInstance();
		// The session is filled before it is saved, so the stored copy holds the new designer;
		// swapping these two lines would save the old state.
		session.initFromNet(designer);
		session.saveToSharedPreference();
		// The result is read back from the session, not from the raw reply.
		return new HttpResponse(bundle, null, session.getUser().getDesigner());
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1010;
	}
}
