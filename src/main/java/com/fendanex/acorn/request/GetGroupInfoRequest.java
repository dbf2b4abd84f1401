/*
 * Fetches a topic group's info from the content service with the session token. The raw result is
 * wrapped in a GroupInfoEntity, which the response carries along with the caller's extra bundle.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.GroupInfoEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Loads a topic group's info page (2220): a GroupInfoEntity in the object slot.
 */
public class GetGroupInfoRequest extends ContentFacadeOperation {
    private final long groupId;

    public GetGroupInfoRequest(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        return new HttpResponse(extra, null, new GroupInfoEntity(service.findGroupInfo(groupId, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // A network failure yields null here instead of a response object.
        return null;
    }

    @Override
    public int getActionId() {
        return 2220;
    }
}
