/*
 * Deletes one inspiration through the content facade's deleteSpark call with the session token.
 * The id is handed back in the result slot so the detail page knows which item went.
 */
package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;

import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Deletes one of the user's own inspirations (detail page).
 */
public class DeleteInspiration extends ContentFacadeOperation {

    private long inspirationId;

    public DeleteInspiration(long inspirationId) {
        this.inspirationId = inspirationId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        client.deleteSpark(inspirationId, MLApplication.token);
        // Reached only when deleteSpark did not throw. The id is boxed as a Long.
        return new HttpResponse(requestData, null, inspirationId);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6006;
    }
}
