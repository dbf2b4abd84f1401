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
 * Replies to a case comment. The comment alone names what is answered: the case id is left 0 and
 * the server takes the case of the replied comment. The created reply comes back in the result
 * slot.
 */
public class ReplyCommentAction extends ContentFacadeOperation {

    private CaseCommentEntity targetComment;
    private String content;

    public ReplyCommentAction(CaseCommentEntity targetComment, String content) {
        this.targetComment = targetComment;
        this.content = content;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws WFContentInvalidOperation, TException {
        int userId = UserSession.getInstance().getUser().getUserId();
        DecoCaseCommentReq req = new DecoCaseCommentReq(userId, 0, content);
        req.setReplyCommentId(targetComment.getId());
        DecoCaseComment reply = service.addDcComment(req, MLApplication.token);
        return new HttpResponse(bundle, null, new CaseCommentEntity(reply));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2016;
    }
}
