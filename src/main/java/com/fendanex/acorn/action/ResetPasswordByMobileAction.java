/*
 * Sets a new password for the account tied to a mobile number, using a code sent with the request,
 * and treats the reply like a login. If the server returns a user, that user replaces the local
 * session and is persisted. The boolean result goes in the third response slot, and the failure
 * hook returns null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.UserLoginResp;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;
import com.sina.weibo.sdk.utils.MD5;

import org.apache.thrift.TException;

public class ResetPasswordByMobileAction extends UserFacadeOperation {

    private String mobile;
	private String code;
	private String newPassword;

	public ResetPasswordByMobileAction(String mobile, String code, String newPassword) {
        this.mobile = mobile;
		this.code = code;
		this.newPassword = newPassword;
	}

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws WFUserInvalidOperation,
			TException {
		boolean isSuccess = false;
		// The new password is hashed to an MD5 hex digest, the same form the mobile login action
		// sends for a password.
		UserLoginResp loginResp = client.resetPasswordByMobile(mobile, code, MD5
				.hexdigest(newPassword.getBytes()), MLApplication.token);

		if (loginResp.getUser() != null)
			isSuccess = true;

		if (isSuccess) {
			UserSession userSession = UserSession.getInstance();
			userSession.initFromNet(loginResp.getUser());
			userSession.saveToSharedPreference();
		}

		return new HttpResponse(null, null, isSuccess);
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1007;
	}
}
