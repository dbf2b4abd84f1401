/*
 * Fetches the store's cases from the content facade by the store's id, wraps each one as a
 * CaseEntity, and writes the list into the RequestHelper under that id before returning it. When a
 * request fails, handleNetException reads the same id back from that helper, so the last list
 * loaded successfully stands in for the network.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all works of a store (its designer's cases, newest first); the list goes in the second
 * slot (2011). The works are kept in the given cache, which answers when the network fails.
 */
public class StoreWorksAction extends ContentFacadeOperation {
    private final RequestHelper cache;
    private final StoreEntity store;

    public StoreWorksAction(RequestHelper cache, StoreEntity store) {
        this.cache = cache;
        this.store = store;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<CaseEntity> works = new ArrayList<CaseEntity>();
        for (DecoCollection decoCase : client.findDecoCasesByDesignerId(MLApplication.token, store.getId())) {
            works.add(new CaseEntity(decoCase));
        }
        // Stored before the response is built, so that a later network failure for this store can
        // be answered from the cache.
        cache.putWorks(store.getId(), works);
        return new HttpResponse(bundle, works, null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        List<CaseEntity> works = cache.getWorks(store.getId());
        // Null when this store has never loaded successfully, because then there is nothing to
        // fall back on.
        return works == null ? null : new HttpResponse(actionParams, works, null);
    }

    @Override
    public int getActionId() {
        return 2011;
    }
}
