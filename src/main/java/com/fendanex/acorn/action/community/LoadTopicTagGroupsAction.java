/*
 * Fetches the topic tag tree from the content facade with the current session token and wraps it
 * in a single TopicTagGroupEntity in the result slot. The request bundle is passed back unchanged
 * so the caller can tie the reply to its request.
 */
package com.fendanex.acorn.action.community;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.community.TopicTagGroupEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Loads the tags a topic can carry (6000): one root TopicTagGroupEntity whose child groups hold
 * the tags.
 */
public class LoadTopicTagGroupsAction extends ContentFacadeOperation {

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        return new HttpResponse(extra, null, new TopicTagGroupEntity(service.findTopicTagGroups(MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // A network failure builds no response here, and the code and message are dropped.
        return null;
    }

    @Override
    public int getActionId() {
        return 6000;
    }
}
