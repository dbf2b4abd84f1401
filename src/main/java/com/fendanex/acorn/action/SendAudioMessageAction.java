/*
 * Sends a recorded audio file as a private message through the PM facade service and traces a
 * send-message event. The sender id is captured from UserSession when the action is built. The
 * file is read into memory only when operate runs, so it must still exist then. The returned
 * MessagePM becomes a MessageEntity in the response.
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
import com.fendanex.acorn.pm.thrift.SendAudioMessageReqPM;
import com.fendanex.acorn.util.IOUtilities;

import java.io.File;
import java.nio.ByteBuffer;

import org.apache.thrift.TException;

public class SendAudioMessageAction extends PmFacadeOperation { 

	private File audioFile;
	private int fromUserId;
	private int toUserId;
	private int duration;
	
	public SendAudioMessageAction(int toUserId, File audioPath, int duration) {
		this.toUserId = toUserId;
		this.audioFile = audioPath;
		// Because the sender is read at construction, a user must be logged in when the action is
		// built, and a later session change does not alter the sender.
		this.fromUserId = UserSession.getInstance().getUser().getUserId();
		this.duration = duration;
	}

	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws TException {
		// The whole file is loaded into one ByteBuffer before sending, so memory use grows with
		// the length of the recording.
		ByteBuffer content = IOUtilities.fileToByteArray(audioFile);
		
		SendAudioMessageReqPM pm = new SendAudioMessageReqPM(MLApplication.token, 
				fromUserId, toUserId, content, duration);
		pm.setNewVersion(true);

		MessagePM ret = service.sendAudioMessagePM(pm, MLApplication.token);
		MessageEntity entity = new MessageEntity(ret);
        traceEvent("0");
		return new HttpResponse(null, null, entity);
	}

    private void traceEvent(String result) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, "[语音]", result);
    }

	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
        // A network failure traces result "2" and returns null instead of a response.
        traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4024;
	}

}
