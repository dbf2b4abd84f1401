package com.fendanex.acorn.page.favorite.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.FollowedDesignerAction;
import com.fendanex.acorn.action.store.StoreRequestAction;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the stores the user follows (a store is its designer), 20 at a time by follow-time
 * cursor: the first page arrives as 9000, later pages as 9001, a list of StoreEntity with
 * has_more in the bundle. After each page the stores' preview images are requested (6009).
 */
public class StoreDataLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;

    /** -1 asks for the newest follows; then the oldest follow time of the last page. */
    private long lastTime = -1;

    public StoreDataLoader(HttpCallback callback) {
        super(callback);
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        lastTime = -1;
        request(true);
    }

    @Override
    public void getNextDataFromNet() {
        request(false);
    }

    private void request(boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, refresh);
        doRequest(new FollowedDesignerAction(lastTime, PAGE_SIZE), bundle);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        if (operationFlag != getId2Net()) {
            super.handleResult(operationFlag, data, httpResp);
            return;
        }
        lastTime = (Long) httpResp.result;
        List<StoreEntity> stores = new ArrayList<StoreEntity>();
        List<Long> storeIds = new ArrayList<Long>();
        for (Object designer : httpResp.list) {
            StoreEntity store = new StoreEntity((DesignerEntity) designer);
            stores.add(store);
            storeIds.add(store.getId());
        }
        // A full page means the server may hold more.
        data.putBoolean(KEY_HAS_MORE, stores.size() == PAGE_SIZE);
        super.handleResult(operationFlag, data, new HttpResponse(data, stores, lastTime));
        if (!storeIds.isEmpty()) {
            doRequest(new StoreRequestAction(storeIds));
        }
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 2607;
    }
}
