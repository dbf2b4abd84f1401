/*
 * Sends one report for a topic through the content facade with the session token. The topic id is
 * echoed in the result slot so the caller can tell which topic the reply belongs to.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;

import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Reports a topic to the operators (6007).
 */
public class ReportTopicAction extends ContentFacadeOperation {
    private final long topicId;

    public ReportTopicAction(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.reportTopic(topicId, MLApplication.token);
        // This line is reached only if reportTopic did not throw. The id is boxed as a Long, not
        // an Integer as in the reply report.
        return new HttpResponse(extra, null, topicId);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6007;
    }
}
