/*
 * Asks the user facade, with the app token, for the latest app version. It returns the answer
 * wrapped in an AppVersionEntity as the third HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.TAppVersion;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.AppVersionEntity;

import org.apache.thrift.TException;

/**
 * Asks for the latest release of the app (the settings screen compares its version code).
 */
public class CheckVersionAction extends UserFacadeOperation {

	@Override
	public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
		TAppVersion version = client.retrieveAppVersion(MLApplication.token);
		// A null answer from the server is passed on as null instead of being wrapped, so callers
		// must handle a missing version.
		return new HttpResponse(bundle, null, version == null ? null : new AppVersionEntity(version));
	}

	@Override
	public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2609;
	}
}
