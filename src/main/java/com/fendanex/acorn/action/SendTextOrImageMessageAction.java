/*
 * Sends a private message with text, an optional image, or both, through the PM facade service,
 * and traces a send-message event with a short summary of the content. The three constructors
 * choose the image source: none, a file path, or a content Uri. operate builds the request, loads
 * the image when one is given, compresses it to JPEG, then sends it and wraps the reply in a
 * MessageEntity. The trace summary is the text cut to 20 characters, an image label or an
 * empty-message label.
 */
package com.fendanex.acorn.action;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.UploadImageInfo;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.PmInvalidOperation;
import com.fendanex.acorn.pm.thrift.SendMessageReqPM;
import com.fendanex.acorn.util.ImageUtils;

import org.apache.thrift.TException;

public class SendTextOrImageMessageAction extends PmFacadeOperation {

	private String textContent;
	private String imagePath;
	private Uri imageUri;
	private int toUserId;

	public SendTextOrImageMessageAction(int toUserId, String textContent) {
		this.toUserId = toUserId;
		this.textContent = textContent;
	}

	public SendTextOrImageMessageAction(int toUserId, String textContent, String imagePath) {
		this.toUserId = toUserId;
		this.textContent = textContent;
		this.imagePath = imagePath;
	}
	
	public SendTextOrImageMessageAction(int toUserId, String textContent, Uri imageUri) {
		this.toUserId = toUserId;
		this.textContent = textContent;
		this.imageUri = imageUri;
	}


	@Override
	public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle)
			throws PmInvalidOperation, TException {
		SendMessageReqPM req = new SendMessageReqPM();
		req.setSendToken(MLApplication.token);
		req.setFromUserId(UserSession.getInstance().getUser().getUserId());
		req.setToUserId(toUserId);
		req.setTextContent(textContent);
        req.setNewVersion(true);

		UploadImageInfo imageInfo = null;
		// A file path takes precedence over a Uri, although no constructor sets both. The Uri
		// branch also needs the application instance to load the content.
		if(null != imagePath)
			imageInfo = ImageUtils.getUploadImageInfo(imagePath, 1000);
		else if(null != imageUri)
			imageInfo = ImageUtils.getUploadImageInfo(MLApplication.getInstance(), imageUri, 1000);
		
		// When no image was given or loading returned null, the message goes out as text only,
		// with no media fields set.
		if (imageInfo != null) {
			req.setMediaContent(ImageUtils.compressJPEG(imageInfo.getBitmap()));
			req.setMediaType("image");
			// Width and height come from the loaded image info and travel alongside the compressed
			// bytes.
			req.setWidth(imageInfo.getWidth());
			req.setHeight(imageInfo.getHeight());
		}

		MessagePM ret = service.sendMessagePM(req, MLApplication.token);
		MessageEntity entity = new MessageEntity(ret);
        traceEvent("0");
		return new HttpResponse(null, null, entity);
	}
	
	private void traceEvent(String result) {
        String content = "空消息";
        // For example, 30 characters of text are cut to the first 20, and 8 characters are used
        // whole. Empty text with a non-empty path or any Uri gives the image label, and empty text
        // with no image keeps the default label.
        if (!TextUtils.isEmpty(textContent)) {
            content = textContent;
            if (textContent.length() > 20) content = textContent.substring(0, 20);
        } else if (!TextUtils.isEmpty(imagePath) || imageUri != null) {
            content = "[图片]";
        }
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SendMessage,
                toUserId, content, result);
    }

	@Override
	public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle) {
        // A network failure traces result "2" and returns null, so the caller gets no
        // MessageEntity.
        traceEvent("2");
		return null;
	}

	@Override
	public int getActionId() {
		return 4000;
	}
}
