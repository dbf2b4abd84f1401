package com.fendanex.acorn.page.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.StoreCommentsAction;
import com.fendanex.acorn.page.user.DataLoader;

/**
 * Pages the comments of one store for the old store page: the first page arrives as 9000, later
 * pages as 9001, each with a StoreCommentsAction.CommentsResult.
 */
public class StoreDataLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;

    private final long storeId;
    private int pageNo = 1;

    public StoreDataLoader(long storeId, HttpCallback callback) {
        super(callback);
        this.storeId = storeId;
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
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
        doRequest(new StoreCommentsAction(storeId, pageNo, PAGE_SIZE), bundle);
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 3075;
    }
}
