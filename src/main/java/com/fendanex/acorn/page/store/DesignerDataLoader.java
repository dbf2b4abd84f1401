/*
 * Keeps the city and the current page number. getDataFromNet resets to page 1 and
 * getNextDataFromNet moves one page on; both send a 20-store list request marked with whether it
 * is a refresh. When a list answer comes back under 2041, the ids of its stores go out in one
 * StoreRequestAction.
 */
package com.fendanex.acorn.page.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.DesignerListAction;
import com.fendanex.acorn.action.store.StoreRequestAction;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the designers' stores of one city: the first page arrives as 9000, later pages as 9001.
 * After each page the stores' preview images are requested; they arrive as 6009.
 */
public class DesignerDataLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;

    /**
     * Read on every request, so a new city takes effect with the next refresh.
     */
    private long cityId;
    private int pageNo = 1;

    public DesignerDataLoader(HttpCallback callback) {
        super(callback);
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        // Resetting here makes a refresh start from the first page, whatever was paged before.
        pageNo = 1;
        request(true);
    }

    @Override
    public void getNextDataFromNet() {
        pageNo++;
        request(false);
    }

    private void request(boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, refresh);
        doRequest(new DesignerListAction(cityId, pageNo, PAGE_SIZE), bundle);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        super.handleResult(operationFlag, data, httpResp);
        // Runs after the base handler and only for list answers. An empty page sends no store
        // request.
        if (operationFlag == getId2Net()) {
            List<Long> storeIds = new ArrayList<Long>();
            for (StoreEntity store : ((DesignerListAction.DesignerListResult) httpResp.data).stores) {
                storeIds.add(store.getId());
            }
            if (!storeIds.isEmpty()) {
                doRequest(new StoreRequestAction(storeIds));
            }
        }
    }

    @Override
    protected void undoNextPage() {
        // Undoes the step taken by getNextDataFromNet, so the next call asks for the same page
        // again. The page number is not taken below 1.
        if (pageNo > 1) pageNo--;
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 2041;
    }
}
