/*
 * Fetches one page of a topic's replies by topic id, page number and page size. It converts each
 * reply into a TopicReplyEntity and returns them together with a Boolean saying whether another
 * page may follow.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReply;
import com.fendanex.acorn.entity.community.TopicReplyEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a page of a topic's replies, oldest first (6004): the replies in the list slot, whether a
 * full page came back (more pages) in the object slot.
 */
public class GetTopicRepliesAction extends ContentFacadeOperation {
    private final long topicId;
    private final int pageNo;
    private final int pageSize;

    public GetTopicRepliesAction(long topicId, int pageNo, int pageSize) {
        this.topicId = topicId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<TTopicReply> replies = service.findTopicReplies(topicId, pageNo, pageSize, MLApplication.token);
        List<TopicReplyEntity> entities = new ArrayList<TopicReplyEntity>();
        for (TTopicReply reply : replies) {
            entities.add(new TopicReplyEntity(reply));
        }
        // The flag compares the raw reply count with pageSize. On pageSize 20, 20 replies give
        // true and 12 give false, so a last page holding exactly pageSize replies also gives true.
        return new HttpResponse(extra, entities, replies.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // Network errors produce null, not a fallback page.
        return null;
    }

    @Override
    public int getActionId() {
        return 6004;
    }
}
