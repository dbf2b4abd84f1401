/*
 * Asks the content facade's batch like query about one inspiration by wrapping its id in a
 * one-element list. The service's reply list is returned as it is.
 */
package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.sparkfacade.thrift.SparkIsLiked;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks whether the user likes one inspiration; its SparkIsLiked is the first element of the list slot.
 */
public class GetLikeStatus extends ContentFacadeOperation {

    private long inspirationId;

    public GetLikeStatus(long inspirationId) {
        this.inspirationId = inspirationId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        // islikedSparks takes a list of ids, so the single id becomes a list of length one.
        List<Long> ids = new ArrayList<Long>();
        ids.add(inspirationId);
        List<SparkIsLiked> liked = client.islikedSparks(ids, MLApplication.token);
        // The SparkIsLiked list is passed on without conversion into the list slot, and the result
        // slot stays null.
        return new HttpResponse(requestData, liked, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6007;
    }
}
