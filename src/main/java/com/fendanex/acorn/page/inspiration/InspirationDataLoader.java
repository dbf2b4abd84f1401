package com.fendanex.acorn.page.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.inspiration.UserInspirationListAction;
import com.fendanex.acorn.page.user.DataLoader;

/**
 * Pages through one designer's inspirations, 20 a page: the first page arrives as refresh (9000),
 * further pages as add (9001).
 */
public class InspirationDataLoader extends DataLoader {
    private static final int PAGE_SIZE = 20;
    private final int userId;
    private int page = 1;

    public InspirationDataLoader(int userId, HttpCallback callback) {
        super(callback);
        this.userId = userId;
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        page = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, true);
        doRequest(new UserInspirationListAction(userId, page, PAGE_SIZE), bundle);
    }

    @Override
    public void getNextDataFromNet() {
        page++;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH, false);
        doRequest(new UserInspirationListAction(userId, page, PAGE_SIZE), bundle);
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 6001;
    }
}
