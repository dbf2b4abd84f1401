/*
 * Checks the device in with the user facade service and then registers its push token, both taken
 * from one prebuilt WFDeviceCheckInRequest. The calls run in this order, so a TException from the
 * check-in means the push token is never registered.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFDeviceCheckInRequest;

import org.apache.thrift.TException;

public class DeviceCheckInAction extends UserFacadeOperation {

	private WFDeviceCheckInRequest request;
	
	public DeviceCheckInAction(WFDeviceCheckInRequest request){
		this.request = request;
	}
	
	@Override
	public HttpResponse operate(UserFacadeService.Iface service,
			Bundle bundle) throws TException {
		
		service.deviceCheckIn(request);
		// Whatever push token the request holds is what gets registered, paired with the global
		// MLApplication.token.
		service.regPushTokenForA(request.getPushToken(), MLApplication.token);
		return new HttpResponse();
	}

	@Override
	public HttpResponse handleNetException(int errorCode, String msg,
			Bundle bundle) {
		return null;
	}

	@Override
	public int getActionId() {
		return 1012;
	}

}
