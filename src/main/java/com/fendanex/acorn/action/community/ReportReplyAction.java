/*
 * Sends one report for a reply through the content facade, signed with the session token. The
 * reply id is echoed in the result slot so the caller knows which reply was reported.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;

import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Reports a reply to the operators (6008).
 */
public class ReportReplyAction extends ContentFacadeOperation {
    private final int replyId;

    public ReportReplyAction(int replyId) {
        this.replyId = replyId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.reportReply(replyId, MLApplication.token);
        // This line is reached only when reportReply returned without a TException. The int id is
        // boxed to an Integer.
        return new HttpResponse(extra, null, replyId);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6008;
    }
}
