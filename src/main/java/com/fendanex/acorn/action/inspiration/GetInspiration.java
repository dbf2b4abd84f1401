/*
 * Fetches one spark by id through the content facade with the session token and wraps it in an
 * InspirationEntity. The request bundle is echoed back so the caller can match the reply to its
 * request.
 */
package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Loads one inspiration; the InspirationEntity is in the result slot.
 */
public class GetInspiration extends ContentFacadeOperation {

    private long inspirationId;

    public GetInspiration(long inspirationId) {
        this.inspirationId = inspirationId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        // The entity is built from whatever retrieveSparkById returns. A TException skips this
        // step and leaves no response built.
        return new HttpResponse(requestData, null, new InspirationEntity(client.retrieveSparkById(inspirationId, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6012;
    }
}
