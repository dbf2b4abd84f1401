/*
 * Fetches a designer's agent session and splits it in two: the agent designer travels in the
 * bundle, and the original designer becomes the result object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DesignerAgentSession;

import org.apache.thrift.TException;

/**
 * Loads the agent session of a designer (4016): the result is the original designer, and the agent
 * designer who answers for it goes into the bundle under KEY_AGENT_DESIGNER.
 */
public class GetAgentSessionAction extends ContentFacadeOperation {
    private final long designerId;
    private final long decoCaseId;

    public GetAgentSessionAction(long designerId, long decoCaseId) {
        this.designerId = designerId;
        this.decoCaseId = decoCaseId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        DesignerAgentSession session = service.findAgentSessionByDesignerId(MLApplication.token, designerId);
        // Stays null when the server sends no session or the session has no original designer, so
        // callers get a null result in both cases.
        DesignerEntity designer = null;
        if (session != null) {
            // The agent is stored independently of the original, so a session with only an agent
            // still fills KEY_AGENT_DESIGNER while the result stays null.
            if (session.getAgentDesigner() != null) {
                bundle.putSerializable("KEY_AGENT_DESIGNER", new DesignerEntity(session.getAgentDesigner()));
            }
            if (session.getOriginalDesigner() != null) {
                designer = new DesignerEntity(session.getOriginalDesigner());
            }
        }
        // The same bundle that came in is returned, carrying the agent entry if one was set.
        return new HttpResponse(bundle, null, designer);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4016;
    }
}
