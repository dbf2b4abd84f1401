/*
 * Sends a private message reminding a user to comment on an order, through the PM facade service,
 * and records a send-message tracking event. On success operate wraps the returned MessagePM in a
 * MessageEntity and traces result "0". On a network error handleNetException traces "2" and
 * returns null. The sender id is passed in by the caller and is not read from UserSession.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.RemindOrderCommentReqPM;

import org.apache.thrift.TException;

public class RemindOrderCommentAction extends PmFacadeOperation {

	private int fromUserId;
	private int toUserId;
	private String title;
	private String orderNo;

	public RemindOrderCommentAction(int fromUserId, int toUserId, String orderNo,String title) {
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.orderNo = orderNo;
		this.title = title;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws TException {
		RemindOrderCommentReqPM req = new RemindOrderCommentReqPM();
		
		req.setFromUserId(fromUserId);
		req.setToUserId(toUserId);
		req.setOrderNo(orderNo);
		req.setTitle(title);

		// Tracing happens only after the send and the conversion return, so a thrown TException
		// skips the "0" trace.
		MessagePM ret = service.sendRemindOrderCommentMessagePM(req, MLApplication.token);
		MessageEntity entity = new MessageEntity(ret);
        traceEvent("0");
		return new HttpResponse(null, null, entity);
	}
	private void traceEvent(String result) {
        // The event is keyed by the recipient id with a fixed label, not by the order number or
        // title.
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, "[评价]", result);
    }
	
	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
	    traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4031;
	}
}
