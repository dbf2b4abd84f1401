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

/**
 * Posts a top-level comment on a case. Unlike AddDecoCaseCommentAction, the created comment comes
 * back in the result slot, so the comment page can put it at the top of its list.
 */
public class AddCaseCommentAction extends ContentFacadeOperation {

    private long caseId;
    private String content;

    public AddCaseCommentAction(long caseId, String content) {
        this.caseId = caseId;
        this.content = content;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws WFContentInvalidOperation, TException {
        int userId = UserSession.getInstance().getUser().getUserId();
        DecoCaseComment comment = service.addDcComment(new DecoCaseCommentReq(userId, caseId, content), MLApplication.token);
        return new HttpResponse(bundle, null, new CaseCommentEntity(comment));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2005;
    }
}
