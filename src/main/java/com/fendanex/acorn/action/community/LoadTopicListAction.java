/*
 * Loads one page of topics for a tag, then asks separately for the tag's total topic count. It
 * derives hasMore from that total rather than from the page's fill. The TopicListResult goes in
 * the object slot and its topic list in the list slot.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.topicgroup.thrift.TTopic;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a page of the topics carrying one tag, newest first, with how many carry it (6009).
 */
public class LoadTopicListAction extends ContentFacadeOperation {
    private final int tagId;
    private final int pageNo;
    private final int pageSize;

    public LoadTopicListAction(int tagId, int pageNo, int pageSize) {
        this.tagId = tagId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public static class TopicListResult {
        public int totalCount;
        public List<TopicEntity> topics;
        public boolean hasMore;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        TopicListResult result = new TopicListResult();
        List<TTopic> topics = service.findTopicsByTag(tagId, pageNo, pageSize, MLApplication.token);
        result.topics = new ArrayList<TopicEntity>();
        for (TTopic topic : topics) {
            result.topics.add(new TopicEntity(topic));
        }
        // Fetched after the page, so the total and the page come from two separate requests and
        // can disagree if topics change in between.
        result.totalCount = service.countTopicsByTag(tagId, MLApplication.token);
        // Counts the topics covered up to and including this page. With pageSize 20 and totalCount
        // 45, page 2 covers 40 < 45, so hasMore is true; page 3 covers 60, so it is false. The
        // arithmetic treats pageNo as counting from 1.
        result.hasMore = pageNo * pageSize < result.totalCount;
        return new HttpResponse(extra, result.topics, result);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // No fallback for network errors; the result is null.
        return null;
    }

    @Override
    public int getActionId() {
        return 6009;
    }
}
