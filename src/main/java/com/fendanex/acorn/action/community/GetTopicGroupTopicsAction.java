/*
 * Makes two service calls per page: first the group, then the page of its topics, each topic
 * converted into a TopicEntity. The Result bundles the group, the topics and hasMore. The topics
 * also go in the list slot and the Result in the object slot. Because the group is fetched first,
 * a failure there means the topics are never requested.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.topicgroup.thrift.TTopic;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.entity.community.TopicGroupEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a page of one group's topics, newest first, with the group itself (6003). The Result
 * reports more pages while a page comes back full.
 */
public class GetTopicGroupTopicsAction extends ContentFacadeOperation {
    private final int groupId;
    private final int pageNo;
    private final int pageSize;

    public GetTopicGroupTopicsAction(int groupId, int pageNo, int pageSize) {
        this.groupId = groupId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Returned as the response object; topics is the same list instance that fills the list slot.
     */
    public static class Result {
        public TopicGroupEntity topicGroup;
        public List<TopicEntity> topics;
        public boolean hasMore;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        Result result = new Result();
        result.topicGroup = new TopicGroupEntity(service.findTopicGroup(groupId, MLApplication.token));
        List<TTopic> topics = service.findGroupTopics(groupId, pageNo, pageSize, MLApplication.token);
        result.topics = new ArrayList<TopicEntity>();
        for (TTopic topic : topics) {
            result.topics.add(new TopicEntity(topic));
        }
        // A page of pageSize or more topics means more may follow: pageSize 10 with 10 topics
        // gives true, and 7 gives false. An exactly full last page therefore still reports true.
        result.hasMore = topics.size() >= pageSize;
        return new HttpResponse(extra, result.topics, result);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // No cached page to fall back on, so network errors yield null.
        return null;
    }

    @Override
    public int getActionId() {
        return 6003;
    }
}
