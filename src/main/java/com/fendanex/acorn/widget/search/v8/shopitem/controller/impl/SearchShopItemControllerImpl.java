/*
 * Runs a paged shop search over the network and hands the results to a SearchShopItemView.
 * getDataFromNet resets to page 1 and tags the request with refresh=true, while getNextDataFromNet
 * advances the page and tags it false. handleResult reads that tag back to choose between
 * replacing and appending in the view. The keyword and location fields are read each time a
 * request is built, so setKeyword and setLocation must come first. convert flattens each shop and
 * its items into one list and records the shops in mShopList, which is what getShopById searches.
 */
package com.fendanex.acorn.widget.search.v8.shopitem.controller.impl;

import android.os.Bundle;
import android.os.Parcelable;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.SearchShopItemAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.acorn.widget.search.v8.shopitem.controller.SearchShopItemController;
import com.fendanex.acorn.widget.search.v8.shopitem.view.SearchShopItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchShopItemControllerImpl extends DataLoader implements SearchShopItemController {

    private SearchShopItemView mView;
    /**
     * Shops from every page received since the last non-empty refresh, in arrival order; an empty
     * refresh page leaves it as it was, because convert clears it only when the page has entries.
     */
    private List<ShopEntity> mShopList;  //状态量
    /**
     * 1-based page number; set back to 1 on refresh, incremented before each next-page request and
     * decremented when that request fails.
     */
    private int startPage = 1;
    private static final int PAGE_SIZE = 20;
    private String keyword;
    private double lng;
    private double lat;

    public SearchShopItemControllerImpl(HttpCallback callback, SearchShopItemView view) {
        super(callback);
        this.mView = view;
        mShopList = new ArrayList<>();
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        // The same id is compared against actionId in handleResult, handleError and handleNotOkay,
        // so all of them must change together.
        return 7007;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        startPage = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        doRequest(new SearchShopItemAction(startPage, PAGE_SIZE, keyword, cityId, lng, lat), bundle);
    }

    @Override
    public void getNextDataFromNet() {
        // Incremented before the request is built, so after a refresh on page 1 the first
        // load-more asks for page 2.
        startPage++;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", false);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        doRequest(new SearchShopItemAction(startPage, PAGE_SIZE, keyword, cityId, lng, lat), bundle);
    }

    @Override
    protected void handleResult(long actionId, Bundle requestArgs, HttpResponse response) {
        super.handleResult(actionId, requestArgs, response);
        if (actionId == 7007L) {
            // The flag comes from the Bundle built in getDataFromNet or getNextDataFromNet and
            // decides between replacing and appending.
            boolean refresh = requestArgs.getBoolean("refresh");
            List<ShopWithMoreItemEntity> list = (List<ShopWithMoreItemEntity>) response.list;
            // response.extra is expected to hold the has-more flag as a Boolean; the cast and
            // unboxing depend on that.
            boolean hasNext = (Boolean) response.extra;
            if (refresh) {
                mView.handleRefreshShop(convert(list, true), hasNext);
            } else {
                mView.handleAddShop(convert(list, false), hasNext);
            }
        }
    }

    @Override
    protected void handleError(long actionId, Bundle requestArgs, Exception e) {
        super.handleError(actionId, requestArgs, e);
        if (actionId == 7007L) {
            mView.handleError();
        }
    }

    @Override
    protected void undoNextPage() {
        // Keeps the page at 1 or above: 3 becomes 2, but 1 stays 1.
        if (startPage > 1) {
            startPage--;
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle requestArgs, int what, String msg) {
        super.handleNotOkay(actionId, requestArgs, what, msg);
        if (actionId == 7007L) {
            mView.handleError();
        }
    }

    /**
     * Builds a flat list in which each shop is followed by its items; for example, shops A with
     * two items and B with none give [A, A1, A2, B]. On a refresh, mShopList is cleared first so
     * that lookups see only the current results.
     */
    private List<Parcelable> convert(List<ShopWithMoreItemEntity> list, boolean isRefresh) {
        List<Parcelable> result;
        if (list.isEmpty()) {
            result = new ArrayList<Parcelable>();
        } else {
            result = new ArrayList<Parcelable>();
            if (isRefresh) {
                mShopList.clear();
            }
            for (ShopWithMoreItemEntity entity : list) {
                ShopEntity shopEntity = entity.getShop();
                mShopList.add(shopEntity);
                result.add(entity.getShop());
                List<ShopItemEntity> shopItemList = entity.getItemList();
                if (!shopItemList.isEmpty()) {
                    result.addAll(shopItemList);
                }
            }
        }
        return result;
    }

    @Override
    public void requestSearchShopItem() {
        getDataFromNet();
    }

    @Override
    public void requestFindNextSearchShopItem() {
        getNextDataFromNet();
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setLocation(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Linear search over the shops loaded so far; returns the first one with a matching id, or
     * null if no shop with that id is currently held.
     */
    @Override
    public ShopEntity getShopById(long shopId) {
        for (ShopEntity shopEntity : mShopList) {
            if (shopEntity.getId() == shopId) {
                return shopEntity;
            }
        }
        return null;
    }
}
