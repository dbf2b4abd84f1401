/*
 * Requests favourite products from the network only; the database step does nothing. Each request
 * carries a boolean "refresh" in its bundle, true for page 1 and false for later pages, and the
 * page counter is the only state shared between calls.
 */
package com.fendanex.acorn.page.favorite.product;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.fendanex.acorn.action.FavoriteProductListAction;
import com.fendanex.acorn.page.user.DataLoader;

/**
 * Loads the favorite products 20 at a time. Pages are 1-based: a refresh goes back to 1, and each
 * load-more asks for the next page.
 */
public class ProductDataLoader extends DataLoader {

    private int page = 1;

    public ProductDataLoader(HttpCallback callback) {
        super(callback);
    }

    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        // Reset to 1 whatever page had been reached, so a refresh always starts over.
        this.page = 1;
        Bundle params = new Bundle();
        params.putBoolean("refresh", true);
        doRequest(new FavoriteProductListAction(this.page, 20), params);
    }

    @Override
    public void getNextDataFromNet() {
        // Incremented before the request is sent; undoNextPage reverses this step, never going
        // below 1: page 3 undone gives 2, and page 1 stays 1.
        this.page++;
        Bundle params = new Bundle();
        params.putBoolean("refresh", false);
        doRequest(new FavoriteProductListAction(this.page, 20), params);
    }

    @Override
    protected void undoNextPage() {
        if (this.page > 1) this.page--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 5004;
    }
}
