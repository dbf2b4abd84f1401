/*
 * Requests the user's favorited works from the network 20 at a time, tagging each request with a
 * "refresh" flag in its callback bundle. Result handlers read that flag to tell a full reload from
 * an appended page. The page counter starts at 1: a full load resets it to 1, and each next-page
 * load increments it before requesting.
 */
package com.fendanex.acorn.page.favorite.work;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.FavoriteWorkListAction;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.page.user.DataLoader;

public class FavoriteWorkLoader extends DataLoader {
    private int page = 1;
    private CaseFavoriteDao dao;

    public FavoriteWorkLoader(CaseFavoriteDao dao, HttpCallback execution) {
        super(execution);
        this.dao = dao;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        this.page = 1;
        Bundle cbParams = new Bundle();
        cbParams.putBoolean("refresh", true);
        doRequest(new FavoriteWorkListAction(dao, this.page, 20), cbParams);
    }

    @Override
    public void getNextDataFromNet() {
        this.page++;
        Bundle cbParams = new Bundle();
        cbParams.putBoolean("refresh", false);
        doRequest(new FavoriteWorkListAction(dao, this.page, 20), cbParams);
    }

    @Override
    protected void undoNextPage() {
        // Steps the page back but never below 1, so page 3 becomes 2 while page 1 stays 1.
        if (this.page > 1) this.page--;
    }

    @Override
    public int getId2DB() {
        return 8010;
    }

    @Override
    public int getId2Net() {
        return 2601;
    }
}
