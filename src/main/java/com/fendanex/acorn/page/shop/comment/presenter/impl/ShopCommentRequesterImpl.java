/*
 * Loads a shop's comments from the network in pages of 20 and passes each page to a
 * ShopCommentView. requestShopCommentList and requestNextShopCommentList check the shop id, then
 * go through getDataFromNet or getNextDataFromNet. Those methods set pageNumber and put a refresh
 * flag in the request Bundle. handleResult uses the refresh flag in its param to choose between
 * replacing and appending the view's list. pageNumber is the only paging state, and both request
 * paths and undoNextPage share it.
 */
package com.fendanex.acorn.page.shop.comment.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.ShopCommentListRequest;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.page.shop.comment.presenter.ShopCommentRequester;
import com.fendanex.acorn.page.shop.comment.view.ShopCommentView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

public class ShopCommentRequesterImpl extends DataLoader implements ShopCommentRequester {
    private ShopCommentView view;
    private long shopId;
    private int pageNumber = 1;

    public ShopCommentRequesterImpl(HttpCallback httpCallback, ShopCommentView view, long shopId) {
        super(httpCallback);
        this.view = view;
        this.shopId = shopId;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        // Resetting to 1 makes a refresh restart from the first page, and refresh=true makes
        // handleResult replace the list rather than append to it.
        pageNumber = 1;
        Bundle param = new Bundle();
        param.putBoolean("refresh", true);
        doRequest(new ShopCommentListRequest(shopId, pageNumber, 20), param);
    }

    @Override
    public void getNextDataFromNet() {
        // The page is incremented before the request, so from page 1 this asks for page 2.
        pageNumber = pageNumber + 1;
        Bundle param = new Bundle();
        param.putBoolean("refresh", false);
        doRequest(new ShopCommentListRequest(shopId, pageNumber, 20), param);
    }

    @Override
    protected void handleResult(long id, Bundle param, HttpResponse result) {
        super.handleResult(id, param, result);
        // Only responses with the id that getId2Net returns are handled here.
        if (id == 6012L) {
            boolean refresh = param.getBoolean("refresh");
            boolean hasMore = (Boolean) result.extra;
            List<OrderCommentEntity> entities = (List<OrderCommentEntity>) result.list;
            if (refresh) {
                view.handleRefreshShopComment(entities, hasMore);
            } else {
                view.handleAddShopComment(entities, hasMore);
            }
        }
    }

    @Override
    protected void undoNextPage() {
        // Reverts the increment from getNextDataFromNet without going below 1: page 3 becomes 2,
        // and page 1 stays 1.
        if (pageNumber > 1) pageNumber--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 6012;
    }

    @Override
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
    @Override
    public void requestShopCommentList() {
        // A shop id of zero or below sends no request.
        if (shopId > 0){
            getDataFromNet();
        }
    }

    @Override
    public void requestNextShopCommentList() {
        if (shopId > 0){
            getNextDataFromNet();
        }
    }
}
