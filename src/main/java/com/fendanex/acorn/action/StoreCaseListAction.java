/*
 * Fetches every work of a store in one call, pages through it locally, and turns the page's slice
 * into CaseEntity objects.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (1-based) of a store's works, newest first; the list goes in the second slot and
 * whether more pages follow in the third (2011).
 */
public class StoreCaseListAction extends ContentFacadeOperation {
    private final long storeId;
    private final int pageNo;
    private final int pageSize;

    public StoreCaseListAction(long storeId, int pageNo, int pageSize) {
        this.storeId = storeId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        // The whole list is loaded for every page request; paging does not reduce what the server
        // sends.
        List<DecoCollection> all = client.findDecoCasesByDesignerId(MLApplication.token, storeId);
        // Clamps the start into the range 0 to size. For example, pageNo 3, pageSize 10 and 25
        // works give from 20. A pageNo of 0 or less gives 0, and a page past the end gives size,
        // which makes the slice empty.
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        // For that example, 30 is clamped to 25, so the page holds works 20 to 24.
        int to = Math.min(all.size(), from + pageSize);
        List<CaseEntity> works = new ArrayList<CaseEntity>();
        for (DecoCollection decoCase : all.subList(from, to)) {
            works.add(new CaseEntity(decoCase));
        }
        // "More" holds exactly when the slice stops before the end. In the example, 25 is not
        // below 25, so the flag is false.
        return new HttpResponse(bundle, works, to < all.size());
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2011;
    }
}
