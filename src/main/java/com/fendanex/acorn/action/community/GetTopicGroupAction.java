/*
 * Fetches one topic group by id with the global token and converts it into a TopicGroupEntity. The
 * entity is returned as the response object with no list, and network errors yield null.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.community.TopicGroupEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Loads one topic group (6011): the group comes back as a TopicGroupEntity in the object slot.
 */
public class GetTopicGroupAction extends ContentFacadeOperation {
    private final int groupId;

    public GetTopicGroupAction(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        // The Thrift group is converted here, so the caller receives a TopicGroupEntity rather
        // than the raw service struct.
        return new HttpResponse(extra, null, new TopicGroupEntity(service.findTopicGroup(groupId, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6011;
    }
}
