/*
 * Runs one content-facade call that fetches the work sites for the user id given at construction,
 * sending the application-wide token, and wraps each result in a WorkSiteEntity. The resulting
 * list goes into the response together with the original request bundle.
 */
package com.fendanex.acorn.entity.construction;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TWorkSite;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all construction sites of one provider (by user id); the WorkSiteEntity rows are in the
 * list slot.
 */
public class WorkSiteListRequest extends ContentFacadeOperation {

    private long userId;

    public WorkSiteListRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        List<WorkSiteEntity> sites = new ArrayList<WorkSiteEntity>();
        List<TWorkSite> results = client.findWorkSitesByUserId(userId, MLApplication.token);
        // A null result from the service yields an empty list, not a null payload.
        if (results != null) {
            for (TWorkSite site : results) {
                sites.add(new WorkSiteEntity(site));
            }
        }
        return new HttpResponse(requestData, sites, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        // On a network error this returns null, so no response object is passed onward.
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed action id returned by every instance of this request.
        return 5012;
    }
}
