package com.fendanex.acorn.action.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.sparkfacade.thrift.Spark;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the inspirations picked for the home page, newest first. The InspirationEntity
 * rows are in the list slot and in data; extra is whether a further page may exist (a full page
 * came back).
 */
public class SelectedInspirationListAction extends ContentFacadeOperation {

    private int pageNo;
    private int pageSize;

    public SelectedInspirationListAction(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        List<InspirationEntity> rows = new ArrayList<InspirationEntity>();
        List<Spark> sparks = client.retrieveSelectedSparks(pageNo, pageSize, MLApplication.token);
        if (sparks != null) {
            for (Spark spark : sparks) {
                rows.add(new InspirationEntity(spark));
            }
        }
        return new HttpResponse(requestData, rows, rows.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6010;
    }
}
