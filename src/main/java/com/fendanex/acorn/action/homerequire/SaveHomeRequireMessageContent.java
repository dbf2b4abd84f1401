/*
 * Builds a new THomeRequireMessageContent from text, optional image URLs, a content type and an
 * existing message entity, then saves it through the transaction facade. The saved message comes
 * back as a HomeRequireMessageContentEntity. The existing entity supplies the parent id, user
 * classify id and require id, so it must be non-null, and it is read only when operate runs.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.thrift.THomeRequireMessageContent;
import com.fendanex.acorn.thrift.THomeRequireMessageContentImage;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class SaveHomeRequireMessageContent extends TxFacadeOperation {
	
	private String content;
	private List<String> imageUrls;
	private HomeRequireMessageContentEntity messageContent;
	private THomeRequireMessageContentType contentType;

	public SaveHomeRequireMessageContent(
			String content, 
			List<String> imageUrls, 
			HomeRequireMessageContentEntity messageContent,
			THomeRequireMessageContentType contentType
	){
		this.content = content;
		this.imageUrls = imageUrls;
		this.messageContent = messageContent;
		this.contentType = contentType;
	}
	
	@Override
	public HttpResponse operate(TxFacadeService.Iface iface, Bundle extraData) throws TException {
		THomeRequireMessageContent msgContent = new THomeRequireMessageContent();
		// Replies attach to the parent message; a top-level message becomes the parent itself
		if(messageContent.getPid()>0){
			msgContent.setPid(messageContent.getPid());
		}else{
			msgContent.setPid(messageContent.getId());
		}
		msgContent.setContent(content);
		msgContent.setType(contentType);
		msgContent.setUserClassifyId(messageContent.getUserClassifyId());
		msgContent.setRequireId(messageContent.getRequireId());
		
		// A null or empty URL list leaves images unset rather than sending an empty list.
		if((imageUrls!=null) && !imageUrls.isEmpty()){
			List<THomeRequireMessageContentImage> images = new ArrayList<THomeRequireMessageContentImage>();
			THomeRequireMessageContentImage image;
			// Each URL becomes one image struct with only its image field set, kept in the same
			// order as the list.
			for(String url : imageUrls){
				image = new THomeRequireMessageContentImage();
				image.setImage(url);
				images.add(image);
			}
			msgContent.setImages(images);
		}
		
		THomeRequireMessageContent result = iface.saveHomeRequireMessageContent(MLApplication.token, msgContent);
		// The entity wraps the struct the facade returns, not the one built above.
		HomeRequireMessageContentEntity entity = new HomeRequireMessageContentEntity(result);
		return new HttpResponse(extraData,null, entity);
	}

	@Override
	public HttpResponse handleNetException(int exceptionCode, String exceptionMessage, Bundle extraData) {
		return null;
	}

	@Override
	public int getActionId() {
		return 2728;
	}
}
