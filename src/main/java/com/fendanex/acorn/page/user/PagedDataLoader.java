package com.fendanex.acorn.page.user;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.operation.HttpOperation;

/**
 * Pages a list 20 rows at a time: getDataFromNet asks for page 1, which arrives as refresh (9000);
 * getNextDataFromNet asks for the page after the last one asked for that did not fail, which
 * arrives as add (9001).
 * Nothing is kept on the device.
 */
public abstract class PagedDataLoader extends DataLoader {
    protected static final int PAGE_SIZE = 20;

    private int pageNo = 1;

    protected PagedDataLoader(HttpCallback callback) {
        super(callback);
    }

    /** The request for one page. */
    protected abstract HttpOperation pageRequest(int pageNo, int pageSize);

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
        doRequest(pageRequest(pageNo, PAGE_SIZE), bundle);
    }

    @Override
    protected void undoNextPage() {
        if (pageNo > 1) pageNo--;
    }

    @Override
    public int getId2DB() {
        return 0;
    }
}
