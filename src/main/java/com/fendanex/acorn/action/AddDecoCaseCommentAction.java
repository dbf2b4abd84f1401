/*
 * Posts a comment on a decoration case through the content facade service, optionally as a reply
 * to an earlier comment. The current user's id is read from UserSession when operate runs, and the
 * call is authenticated with MLApplication.token. Service exceptions propagate out of operate,
 * while handleNetException returns null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseComment;
import com.fendanex.gardatra.facade.thrift.DecoCaseCommentReq;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import org.apache.thrift.TException;

public class AddDecoCaseCommentAction extends ContentFacadeOperation {
    
	private String content;
	private long decoCaseId;
	/**
	 * Stays 0 when the two-argument constructor is used, and operate treats 0 as not a reply.
	 */
	private long replyCommentId; 
	
	public AddDecoCaseCommentAction(long decoCaseId,String content){
		this.decoCaseId = decoCaseId;
		this.content = content;
	}


	public AddDecoCaseCommentAction(long decoCaseId,String content,long replyCommentId){
		this.decoCaseId = decoCaseId;
		this.content = content;
		this.replyCommentId = replyCommentId;
	}

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service,Bundle bundle)  throws WFContentInvalidOperation, TException{
    	int userId = UserSession.getInstance().getUser().getUserId();
        DecoCaseCommentReq dcc = new DecoCaseCommentReq(userId,decoCaseId,content);
        // Only a positive id is set on the request, so the default 0, or any negative value,
        // leaves the reply field unset.
        if(replyCommentId > 0){
        	dcc.setReplyCommentId(replyCommentId);
        }
        // WFContentInvalidOperation or TException from this call is not caught here and leaves
        // operate.
        DecoCaseComment dcComment = service.addDcComment(dcc,MLApplication.token);
        CaseCommentEntity dcommentEntity = new  CaseCommentEntity(dcComment);
        return new HttpResponse(null, null, replyCommentId);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle){
        return null;
    }

    @Override
    public int getActionId(){
        return 2005;
    }

}
