/*
 * Pages through followed designers 20 at a time using a cursor. A refresh resets the cursor to -1,
 * and the result of each response becomes the cursor for the next-page request. The refresh flag
 * in the bundle tells a first page apart from an appended one.
 */
package com.fendanex.acorn.page.favorite.store;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.FollowedDesignerAction;
import com.fendanex.acorn.page.user.DataLoader;

public class FavoriteDesignerLoader extends DataLoader {

    private long lastId;

    public FavoriteDesignerLoader(HttpCallback receiver) {
        super(receiver);
    }

    @Override
    public void getDataFromDb() {
        //do nothing
    }

    @Override
    public void getDataFromNet() {
        Bundle b = new Bundle();
        b.putBoolean("refresh", true);
        this.lastId = -1;
        doRequest(new FollowedDesignerAction(lastId,20),b);
    }

    @Override
    public void getNextDataFromNet() {

        Bundle b = new Bundle();
        b.putBoolean("refresh", false);
        doRequest(new FollowedDesignerAction(lastId,20),b);
    }

    @Override
    protected void handleResult(long id, Bundle in, HttpResponse data) {
        //remember the cursor for the next page
        this.lastId = (Long) data.result;

        super.handleResult(id, in, data);
    }


    @Override
    public int getId2DB() {
        return -1; //do nothing
    }

    @Override
    public int getId2Net() {
        return 2607;
    }
}
