/*
 * Sets the user's like on one inspiration. A true flag calls likeSpark and a false flag calls
 * unlikeSpark, both with the session token, and the requested state is returned in the result
 * slot.
 */
package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;

import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Likes (true) or unlikes (false) an inspiration (store list and detail page); the new like state is in the result slot.
 */
public class LikeInspirationAction extends ContentFacadeOperation {

    private long inspirationId;
    private boolean like;

    public LikeInspirationAction(long inspirationId, boolean like) {
        this.inspirationId = inspirationId;
        this.like = like;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        if (like) {
            client.likeSpark(inspirationId, MLApplication.token);
        } else {
            client.unlikeSpark(inspirationId, MLApplication.token);
        }
        // The returned value is the flag the caller passed in, not a state read from the server.
        // This line is reached only if the chosen call did not throw.
        return new HttpResponse(requestData, null, like);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6004;
    }
}
