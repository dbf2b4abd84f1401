/*
 * Loads the user's collected shops page by page over the network and gives the view one flat list
 * in which each shop is followed by its items. Refresh and load-more both send a
 * CollectedShopListRequest for 20 entries and tag the request Bundle with a refresh flag. The
 * result and failure callbacks read that flag back, to choose between replacing and appending the
 * list and to decide whether to step the page number back. Only callbacks whose transaction id is
 * 6007, the same number getId2Net returns, are handled.
 */
package com.fendanex.acorn.page.favorite.shop.presenter.impl;

import android.os.Bundle;
import android.os.Parcelable;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.CollectedShopListRequest;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.fendanex.acorn.page.favorite.shop.presenter.CollectedShopPresenter;
import com.fendanex.acorn.page.favorite.shop.view.CollectedShopView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectedShopPresenterImpl extends DataLoader implements CollectedShopPresenter {

    /**
     * Page numbers start at 1. Refresh resets this to 1. Load-more increments it before sending,
     * and a failed page request steps it back.
     */
    private int pageNumber = 1;

    private CollectedShopView view;

    private long userId;

    public CollectedShopPresenterImpl(HttpCallback callback, CollectedShopView view, long userId) {
        super(callback);
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        // A refresh always restarts at page 1, so the next load-more asks for page 2.
        pageNumber = 1;
        Bundle param = new Bundle();
        param.putBoolean("refresh", true);
        doRequest(new CollectedShopListRequest(userId, pageNumber, 20), param);
    }

    @Override
    public void getNextDataFromNet() {
        // The counter is incremented before the request is built, so the request carries the new
        // page. For example, after a refresh this sends page 2, and if that fails the failure
        // handlers bring the counter back to 1.
        pageNumber++;
        Bundle param = new Bundle();
        param.putBoolean("refresh", false);
        doRequest(new CollectedShopListRequest(userId, pageNumber, 20), param);
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 6007;
    }

    @Override
    protected void handleResult(long transactionId, Bundle param, HttpResponse res) {
        super.handleResult(transactionId, param, res);

        if (6007L == transactionId) {
            boolean isRefresh = param.getBoolean("refresh");
            // res.extra is cast and unboxed, so for this transaction it must be a non-null Boolean
            // or this line throws.
            boolean hasMore = (Boolean) res.extra;
            List<ShopWithMoreItemEntity> shops = (List<ShopWithMoreItemEntity>) res.list;
            if (isRefresh) {
                view.handleRefreshShop(buildItems(shops), hasMore);
            } else {
                view.handleAddShop(buildItems(shops), hasMore);
            }
        }
    }

    @Override
    protected void handleError(long transactionId, Bundle param, Exception ex) {
        super.handleError(transactionId, param, ex);

        if (6007L == transactionId) {
            // Only a failed load-more steps back, and never below 1, so the next load-more retries
            // the same page. A failed refresh leaves the counter at 1.
            if (!param.getBoolean("refresh") && pageNumber > 1) pageNumber--;
            view.handleError4ShopList();
        }
    }

    @Override
    protected void handleNotOkay(long transactionId, Bundle param, int code, String message) {
        super.handleNotOkay(transactionId, param, code, message);

        if (6007L == transactionId) {
            // This applies the same step-back rule as handleError, for a response the server
            // marked as not okay.
            if (!param.getBoolean("refresh") && pageNumber > 1) pageNumber--;
            view.handleError4ShopList();
        }
    }

    /**
     * Flattens shops into one list. Shop A with items a1 and a2, then shop B with none, gives [A,
     * a1, a2, B]. An empty input gives an empty list, and each entity's getItemList must be
     * non-null.
     */
    private List<Parcelable> buildItems(List<ShopWithMoreItemEntity> entities) {
        final List<Parcelable> newShops;
        if (entities.isEmpty()) {
            newShops = new ArrayList<>();
        } else {
            newShops = new ArrayList<>();
            for (ShopWithMoreItemEntity entity : entities) {
                newShops.add(entity.getShop());
                List<ShopItemEntity> items = entity.getItemList();
                if (!items.isEmpty()) {
                    newShops.addAll(items);
                }
            }
        }
        return newShops;
    }

    @Override
    public void requestFindCollectedShop() {
        getDataFromNet();
    }

    @Override
    public void requestFindNextCollectedShop() {
        getNextDataFromNet();
    }

}
