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
 * Loads a page of the user's topics (6010): those he started (launched) or those he replied to.
 * The topics come in the list slot, whether a full page came back (more pages) in the object slot.
 */
public class TopicListRequest extends ContentFacadeOperation {
    private final boolean launched;
    private final int pageNo;
    private final int pageSize;

    public TopicListRequest(boolean launched, int pageNo, int pageSize) {
        this.launched = launched;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<TTopic> topics = service.findMyTopics(launched, pageNo, pageSize, MLApplication.token);
        List<TopicEntity> entities = new ArrayList<TopicEntity>();
        for (TTopic topic : topics) {
            entities.add(new TopicEntity(topic));
        }
        return new HttpResponse(extra, entities, topics.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6010;
    }
}
