/*
 * Reports to the content service that the logged-on user shared the given collection, sending the
 * user id from UserSession and the application token. The answer is an empty HttpResponse that
 * does not carry the caller's bundle, and network errors give null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Tells the server that a case was shared (WeChat answered the share as sent).
 */
public class AddCollectionShareAction extends ContentFacadeOperation {
	private long collectionId;

	public AddCollectionShareAction(long collectionId) {
		this.collectionId = collectionId;
	}

	@Override
	public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
		// The user id is read from the session's current user at the moment operate runs.
		client.addCollectionShare(UserSession.getInstance().getUser().getUserId(), collectionId, MLApplication.token);
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2040;
	}
}
