package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesignService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 2618 - one page of the designer rows of the Q&A page ("请求设计师列表数据": its adapter shows
 * DesignerServiceEntity rows only). The rows come back as the list; extra is whether another page
 * may follow (this page came back full).
 */
public class PagedRequireListAction extends ContentFacadeOperation {

    private int pageNo;
    private int pageSize;

    public PagedRequireListAction(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException {
        List<TDesignService> page = iface.findDesignServicePage(MLApplication.token, pageNo, pageSize);
        List<OnlineServiceAdapterEntity> rows = new ArrayList<OnlineServiceAdapterEntity>(EntityConverter.DesignerService2Entity(page));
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
