package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReq;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Posts a new topic in a group, with its text, uploaded picture keys and tags (6005); the new
 * topic comes back as a TopicEntity in the object slot.
 */
public class CreateTopicAction extends ContentFacadeOperation {
    private final TTopicReq req;

    public CreateTopicAction(TTopicReq req) {
        this.req = req;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        return new HttpResponse(extra, null, new TopicEntity(service.createTopic(req, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6005;
    }
}
