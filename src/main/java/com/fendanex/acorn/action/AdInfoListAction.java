/*
 * Requests one page of ad infos with the application token and converts them to AdInfoEntity rows
 * for the list slot. The result slot holds a Boolean that is true when the page came back full.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the column articles (ads); the result slot holds whether a further page may follow
 * (a full page).
 */
public class AdInfoListAction extends ContentFacadeOperation {

    private int page;
    private int pageSize;

    public AdInfoListAction(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        List<AdInfoEntity> result = EntityConverter.AdInfo2Entities(service.findAdInfos(MLApplication.token, page, pageSize));
        // Example: with pageSize 10, ten entries give true and seven give false; a final page with
        // exactly pageSize entries still reports true.
        return new HttpResponse(extra, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2033;
    }
}
