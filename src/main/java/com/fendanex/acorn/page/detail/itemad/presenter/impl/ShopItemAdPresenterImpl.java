/*
 * Loads shop items with ads page by page over the network and turns the DataLoader result
 * callbacks into calls on a ShopItemAdView. The dcId, latitude and longitude are read each time a
 * page request is built, so their setters must run before findShopItemWithAd. A refresh resets
 * pageIndex to 1, and a next-page call increments it. The refresh flag travels in the request
 * Bundle so the result handler can pass it to the view. Results 6018 and 6019 post the same
 * EventBus event and call handleFollow with true and false.
 */
package com.fendanex.acorn.page.detail.itemad.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.CancelShopItemLikeAction;
import com.fendanex.acorn.action.shop.FavoriteShopItemAction;
import com.fendanex.acorn.action.shop.RetrieveShopItemAdsAction;
import com.fendanex.acorn.entity.shop.ShopWithItemAdEntity;
import com.fendanex.acorn.page.detail.itemad.presenter.ShopItemAdPresenter;
import com.fendanex.acorn.page.detail.itemad.view.ShopItemAdView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ShopItemAdPresenterImpl extends DataLoader implements ShopItemAdPresenter {
    private ShopItemAdView view;
    private int pageIndex = 1;
    private long dcId;
    private double lat;
    /**
     * Set through setLnt; lat and longitude stay 0.0 until their setters run.
     */
    private double longitude;

    public ShopItemAdPresenterImpl(HttpCallback callback, ShopItemAdView view) {
        super(callback);
        this.view = view;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        // A refresh always restarts from the first page, whatever pages were loaded before.
        pageIndex = 1;
        requestShopItems(true);
    }

    @Override
    public void getNextDataFromNet() {
        // Incremented before the request so the request carries the new page; undoNextPage can
        // step it back, for example from 2 to 1.
        pageIndex++;
        requestShopItems(false);
    }

    private void requestShopItems(boolean isRefresh) {
        Bundle bundle = new Bundle();
        // Read back from requestParams in handleResult so the view learns whether this page came
        // from a refresh.
        bundle.putBoolean("refresh", isRefresh);
        // Sends the current pageIndex with a page size of 20, using the dcId and coordinates as
        // they are right now.
        doRequest(new RetrieveShopItemAdsAction(dcId, 0L, lat, longitude, pageIndex, 20), bundle);
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        return 6051;
    }

    @Override
    protected void handleResult(long id, Bundle requestParams, HttpResponse res) {
        // The base class handles the response first; the branches below only act on the view.
        super.handleResult(id, requestParams, res);

        if (id == 6051L) {
            view.hideLoading();

            // For this id, res.data must be a non-null Boolean or the unboxing on the next line
            // fails.
            List<ShopWithItemAdEntity> entities = (List<ShopWithItemAdEntity>) res.list;
            boolean isRefresh = requestParams.getBoolean("refresh");
            boolean hasNext = (Boolean) res.data;
            view.handleResult(entities, isRefresh, hasNext);
        } else if (id == 6018L) {
            // Both follow results post the same true value, so subscribers learn that favourites
            // changed but not in which direction.
            EventBus.getDefault().post(true, "tag_fav_shop_item");
            view.handleFollow(true);
        } else if (id == 6019L) {
            EventBus.getDefault().post(true, "tag_fav_shop_item");
            view.handleFollow(false);
        }
    }

    @Override
    protected void handleError(long id, Bundle requestParams, Exception e) {
        super.handleError(id, requestParams, e);
        // Only list failures reach the view; follow failures are handled by the base class alone.
        if (id == 6051L) {
            view.handleError();
            view.hideLoading();
        }

    }

    @Override
    protected void handleNotOkay(long id, Bundle requestParams, int code, String message) {
        super.handleNotOkay(id, requestParams, code, message);
        if (id == 6051L) {
            view.handleError();
            view.hideLoading();
        }

    }

    @Override
    protected void undoNextPage() {
        // Reverses the increment made by getNextDataFromNet but never goes below 1: at page 1 it
        // stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void setDcId(long dcId) {
        this.dcId = dcId;
    }

    @Override
    public long getDcId() {
        return dcId;
    }

    @Override
    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public void setLnt(double lnt) {
        this.longitude = lnt;
    }

    @Override
    public void findShopItemWithAd() {
        getDataFromNet();
    }

    @Override
    public void findNextShopItemWithAd() {
        getNextDataFromNet();
    }

    @Override
    public void opFollowShopItem(boolean isFollow, long sfiId) {
        // No Bundle is passed here, unlike list requests, and handleResult does not read
        // requestParams for the follow ids.
        if (isFollow) {
            doRequest(new FavoriteShopItemAction(sfiId));
        } else {
            doRequest(new CancelShopItemLikeAction(sfiId));
        }
    }

}
