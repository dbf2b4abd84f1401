/*
 * Saves a mobile number on the current user's profile through the user facade service,
 * authenticated with MLApplication.token.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import org.apache.thrift.TException;

public class SaveUserMobileAction extends UserFacadeOperation {
	private String mobile;
	
	public SaveUserMobileAction(String mobile){
		this.mobile = mobile;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface service, Bundle bundle)
			throws TException {
		service.saveUserInfoMobile(MLApplication.token, mobile);
		// The caller's Bundle is handed back as the response's first argument, where most actions
		// here pass null.
		return new HttpResponse(bundle, null, null);
	}

	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
		return null;
	}

	@Override
	public int getActionId() {
		return 3001;
	}

}
