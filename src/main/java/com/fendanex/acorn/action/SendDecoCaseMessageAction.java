/*
 * Shares a decoration case with another user as a private message through the PM facade service
 * and traces a send-message event. The sender is the UserSession user, read inside operate.
 * MLApplication.token serves both as the request's send token and as the call token. Success wraps
 * the MessagePM in a MessageEntity and traces "0", and a network error traces "2" and returns
 * null.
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
import com.fendanex.acorn.pm.thrift.SendDecoCaseMessageReqPM;

import org.apache.thrift.TException;

public class SendDecoCaseMessageAction extends PmFacadeOperation {

	private int toUserId;
	private long decoCaseId;

	public SendDecoCaseMessageAction(int toUserId, long decoCaseId) {
		this.toUserId = toUserId;
		this.decoCaseId = decoCaseId;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws TException {
		// Read when operate runs rather than at construction, so the session must hold a user at
		// send time.
		int fromUserId = UserSession.getInstance().getUser().getUserId();

		SendDecoCaseMessageReqPM req = new SendDecoCaseMessageReqPM();
		req.setFromUserId(fromUserId);
		req.setToUserId(toUserId);
		req.setDecoCaseId(decoCaseId);
		req.setSendToken(MLApplication.token);
		
		// Sets the same new-version flag that the audio, favourite and text message actions set.
		req.setNewVersion(true);
		
		MessagePM ret = service.sendDecoCaseMessagePM(req, MLApplication.token);
		MessageEntity entity = new MessageEntity(ret);
        traceEvent("0");
		return new HttpResponse(null, null, entity);
	}
	
	private void traceEvent(String result) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, "[案例]", result);
    }

	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
	    traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4022;
	}
}
