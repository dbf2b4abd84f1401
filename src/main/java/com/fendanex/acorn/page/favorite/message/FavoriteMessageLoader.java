/*
 * Fetches favorited messages from the network 20 at a time and tracks the current page, so a
 * refresh restarts at page 1 and a load-more asks for the following page.
 */
package com.fendanex.acorn.page.favorite.message;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.FavMessageListAction;
import com.fendanex.acorn.page.user.DataLoader;

public class FavoriteMessageLoader extends DataLoader {

    private int pageIndex = 1;

    public FavoriteMessageLoader(HttpCallback callback) {
        super(callback);
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        // A refresh restarts paging at page 1 and marks its args with refresh set to true.
        pageIndex = 1;

        Bundle args = new Bundle();
        args.putBoolean("refresh", true);
        doRequest(new FavMessageListAction(pageIndex, 20), args);
    }

    @Override
    public void getNextDataFromNet() {
        // The index advances before the request; a failed request steps it back in
        // undoNextPage.
        pageIndex += 1;

        Bundle args = new Bundle();
        args.putBoolean("refresh", false);
        doRequest(new FavMessageListAction(pageIndex, 20), args);
    }

    @Override
    protected void undoNextPage() {
        // Never steps below page 1. Example: after pages 1, 2 and 3, a failed third request sets
        // the index back to 2.
        if (pageIndex > 1) pageIndex--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 4020;
    }
}
