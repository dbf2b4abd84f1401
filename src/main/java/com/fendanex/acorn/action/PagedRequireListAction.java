package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.thrift.THomeRequirePublic;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 2618 - one page of the public home requirements shown under the Q&A page. The rows come back as
 * the list; extra is whether another page may follow (this page came back full).
 */
public class PagedRequireListAction extends TxFacadeOperation {

    private int pageNo;
    private int pageSize;

    public PagedRequireListAction(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        List<THomeRequirePublic> page = iface.findHomeRequirePublicPage(MLApplication.token, pageNo, pageSize);
        List<OnlineServiceAdapterEntity> rows = new ArrayList<OnlineServiceAdapterEntity>(
                EntityConverter.convertToResultList(page, THomeRequirePublic.class, HomeRequirePublicEntity.class));
        boolean hasMore = page != null && page.size() >= pageSize;
        return new HttpResponse(bundle, rows, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2618;
    }
}
