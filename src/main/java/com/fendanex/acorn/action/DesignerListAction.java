/*
 * Asks the content facade for one page of a city's designers and turns each TDesigner into a
 * StoreEntity that wraps a DesignerEntity. A DesignerListResult holds the page's counts and works
 * out whether more pages exist. The same store list goes in the list slot and, inside the result,
 * in the object slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesigner;
import com.fendanex.gardatra.facade.thrift.TDesignerCityPage;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (1-based) of the designers' stores in a city, with the city's designer and online
 * counts; a DesignerListResult goes in the third slot (2041).
 */
public class DesignerListAction extends ContentFacadeOperation {
    private final long cityId;
    private final int pageNo;
    private final int pageSize;

    /**
     * A plain holder returned in the object slot. Its stores field is the same list instance as
     * the list slot.
     */
    public static class DesignerListResult {
        public List<StoreEntity> stores;
        public int totalCount;
        public int onlineCount;
        public boolean hasMore;
    }

    public DesignerListAction(long cityId, int pageNo, int pageSize) {
        this.cityId = cityId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        TDesignerCityPage page = client.findDesignerPageByCity(MLApplication.token, cityId, pageNo, pageSize);
        DesignerListResult result = new DesignerListResult();
        result.stores = new ArrayList<StoreEntity>();
        // A null designer list still leaves stores empty rather than null, so callers can iterate
        // without a null check.
        if (page.getDesigners() != null) {
            for (TDesigner designer : page.getDesigners()) {
                result.stores.add(new StoreEntity(new DesignerEntity(designer)));
            }
        }
        result.totalCount = page.getTotalCount();
        result.onlineCount = page.getOnlineCount();
        // Pages count from 1. With pageSize 20 and totalCount 45, page 2 covers 40 entries and 40
        // < 45 gives true; page 3 covers 60 entries and gives false.
        result.hasMore = pageNo * pageSize < result.totalCount;
        return new HttpResponse(bundle, result.stores, result);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2041;
    }
}
