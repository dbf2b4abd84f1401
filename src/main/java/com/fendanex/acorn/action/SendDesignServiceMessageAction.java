/*
 * Sends a design-service message to a user through the PM facade service and traces a send-message
 * event. The two constructors differ only in whether a link address is supplied. The caller
 * supplies the token passed with the send. The response carries the raw MessagePM rather than a
 * MessageEntity.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.SendNewDesignServiseMessageReqPM;

import org.apache.thrift.TException;

public class SendDesignServiceMessageAction extends PmFacadeOperation {

	private String title;
	/**
	 * Stays null when the four-argument constructor is used, and operate passes it to the request
	 * unchanged, null included.
	 */
	private String linkAddress;
	private int toUserId;
	private long serviceId;
	private String sendToken;

	public SendDesignServiceMessageAction(int toUserId, long serviceId, String title, String sendToken) {
		this.toUserId = toUserId;
		this.serviceId = serviceId;
		this.title = title;
		this.sendToken = sendToken;
	}

	public SendDesignServiceMessageAction(int toUserId, long serviceId, String title, String sendToken,String linkAddress) {
		this.toUserId = toUserId;
		this.serviceId = serviceId;
		this.title = title;
		this.sendToken = sendToken;
		this.linkAddress = linkAddress;
	}
	

	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws TException {
		int fromUserId = UserSession.getInstance().getUser().getUserId();

		SendNewDesignServiseMessageReqPM req = new SendNewDesignServiseMessageReqPM();
		
		req.setFromUserId(fromUserId);
		req.setToUserId(toUserId);
		req.setTitle(title);
		req.setServiseId(serviceId);
		req.setLinkAddress(linkAddress);

		// The constructor's sendToken goes in the token position here, where the other message
		// actions pass MLApplication.token.
		MessagePM ret = service.sendNewDesignServiseMessagePM(req, sendToken);
        traceEvent("0");
		// The response holds the Thrift MessagePM itself, so consumers that expect the
		// MessageEntity returned by the other message actions have to convert it.
		return new HttpResponse(null, null, ret);
	}
	private void traceEvent(String result) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, "[服务]", result);
    }
	
	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
	    traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4032;
	}
}
