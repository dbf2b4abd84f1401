/*
 * Calls userFollowActivity on the content facade with the application token and the given user id.
 * It returns an empty response on success, and the failure hook returns null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

public class FollowActivityAction extends ContentFacadeOperation {
    private int userId;

	public FollowActivityAction(int userId){
        this.userId = userId;
	}

	@Override
	public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {

        // No result is read from the call, so success is shown only by the absence of an
        // exception.
        client.userFollowActivity(MLApplication.token, userId);

		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2029;
	}

}
