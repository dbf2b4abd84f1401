/*
 * Sends a favourite-type message that refers to a message id, through the PM facade service, and
 * traces a send-message event. The sender comes from UserSession at send time, and
 * MLApplication.token serves as both the send token and the call token. The result is wrapped in a
 * MessageEntity. On a network failure the trace result is "2" and null is returned.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.SendFavMessageReqPM;

import org.apache.thrift.TException;

public class SendFavMessageAction extends PmFacadeOperation {

	private int toUserId;
	private long messageId;

	public SendFavMessageAction(int toUserId, long messageId) {
		this.toUserId = toUserId;
		this.messageId = messageId;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws TException {
		int fromUserId = UserSession.getInstance().getUser().getUserId();

		SendFavMessageReqPM req = new SendFavMessageReqPM();
		req.setFromUserId(fromUserId);
		req.setToUserId(toUserId);
		req.setMessageId(messageId);
		req.setSendToken(MLApplication.token);
		
		req.setNewVersion(true);

		MessagePM ret = service.sendFavMessagePM(req, MLApplication.token);
		MessageEntity entity = new MessageEntity(ret);
        // The trace runs only after both the send and the conversion succeed, so an exception from
        // either skips it.
        traceEvent("0");
		return new HttpResponse(null, null, entity);
	}
	
	private void traceEvent(String result) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, "[收藏]", result);
    }

	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
        traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4023;
	}
}
