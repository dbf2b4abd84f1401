/*
 * Looks up the agent arrangement for a designer. If the server flags it for saving, it stores a
 * private-message session that links the original designer, the agent designer and a decoration
 * case. Both calls go through the content facade service with MLApplication.token. The lookup must
 * come first because its result supplies both designer ids.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.AgentPrivateMessageSession;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DesignerAgentSession;

import org.apache.thrift.TException;

public class SaveAgentSessionAction extends ContentFacadeOperation {
    
	private long designerId;
	private long decoCaseId;
	
	public SaveAgentSessionAction(long designerId, long decoCaseId){
		this.designerId = designerId;
		this.decoCaseId = decoCaseId;
	}
	
    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle)  throws TException{
        DesignerAgentSession designerAgentSession = service.findAgentSessionByDesignerId(MLApplication.token, designerId);
        // 如果不需要保存会话直接不处理
        if(designerAgentSession != null && designerAgentSession.needSaveSession){
        	AgentPrivateMessageSession session = new AgentPrivateMessageSession();
        	// Both designers are dereferenced without a null check, so a session flagged for
        	// saving must carry an original and an agent designer.
        	session.setJoinerDesignerId(designerAgentSession.getOriginalDesigner().getId());
        	session.setJoinerAgentDesignerId(designerAgentSession.getAgentDesigner().getId());
        	session.setDecoCaseId(decoCaseId);
        	service.saveAgentPrivateMessageSession(MLApplication.token, session);
        }
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg, Bundle bundle){
        return null;
    }

    @Override
    public int getActionId(){
        return 0;
    }

}
