/*
 * Requests the user's favorite images from the network in pages of 20, using the request machinery
 * of DataLoader. getDataFromNet restarts at page 1 and marks its bundle refresh true;
 * getNextDataFromNet moves to the next page and marks refresh false, so the callback can tell a
 * reload from an append. Nothing is read from the database.
 */
package com.fendanex.acorn.page.favorite.image;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.favorite.FavoriteImageList;
import com.fendanex.acorn.page.user.DataLoader;

public class FavoriteImageListPage extends DataLoader{

    private int page;
    public FavoriteImageListPage(HttpCallback httpCallback,int page) {
        super(httpCallback);

        this.page = page;
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 7004;
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh",true);
        // Overwrites the page given to the constructor, so that value only seeds the counter until
        // the first full load.
        page = 1;//第一页
        doRequest(new FavoriteImageList(this.page,20),bundle);
    }

    @Override
    public void getNextDataFromNet() {
        // After a full load at page 1, later calls request pages 2, 3 and so on.
        page++;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh",false);
        doRequest(new FavoriteImageList(page,20),bundle);
    }
}
