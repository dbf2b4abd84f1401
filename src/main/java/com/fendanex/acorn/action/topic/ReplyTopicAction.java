/*
 * Posts a reply to a topic with its text and image keys under the app-wide token. The server's new
 * reply is returned wrapped as a TopicReplyEntity in the response's third argument, with no list
 * data.
 */
package com.fendanex.acorn.action.topic;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.community.TopicReplyEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies to a topic with text and the keys of already uploaded pictures (6006); the new reply
 * comes back as a TopicReplyEntity in the object slot.
 */
public class ReplyTopicAction extends ContentFacadeOperation {
    private final long topicId;
    private final String content;
    private final List<String> imageUrls;

    public ReplyTopicAction(long topicId, String content, List<String> imageUrls) {
        this.topicId = topicId;
        this.content = content;
        // The image list is copied at construction, so later changes by the caller do not reach
        // the posted reply; a null list fails here rather than when sending.
        this.imageUrls = new ArrayList<String>(imageUrls);
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        return new HttpResponse(extra, null, new TopicReplyEntity(service.postReply(topicId, content, imageUrls, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6006;
    }
}
