/*
 * Loads a paged list for one shop member and resolves a tapped item to its shop, passing both
 * results to a ShopLikeView. Call setShopMemberId first, because every page request sends that id.
 * A refresh restarts at page 1 and a next-page call advances pageIndex. Each list request carries
 * a refresh flag in its Bundle, and handleResult reads it back. The shop lookup shows loading
 * before it sends, and it hides loading on success, error or a non-okay response.
 */
package com.fendanex.acorn.page.shop.like.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.CaseListAction;
import com.fendanex.acorn.action.shop.ShopByIdAction;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.page.shop.like.presenter.ShopLikePresenter;
import com.fendanex.acorn.page.shop.like.view.ShopLikeView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

public class ShopLikePresenterImpl extends DataLoader implements ShopLikePresenter {

    /**
     * Next page to fetch, starting at 1. undoNextPage never lowers it below 1, so after a refresh
     * and three successful next-page calls it is 4.
     */
    public int pageIndex = 1;
    private long shopMemberId;

    private ShopLikeView view;

    public ShopLikePresenterImpl(HttpCallback callback, ShopLikeView v) {
        super(callback);
        view = v;
    }

    @Override
    public void getDataFromDb() {
    }

    public void setShopMemberId(long shopMemberId){
        this.shopMemberId = shopMemberId;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public void getDataFromNet() {
        pageIndex = 1;
        requestPage(true);
    }

    @Override
    public void getNextDataFromNet() {
        // The page is advanced before sending. A failed request steps it back (undoNextPage).
        pageIndex++;
        requestPage(false);
    }

    @Override
    public int getId2Net() {
        return 4038;
    }

    private void requestPage(boolean refresh){
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", refresh);
        // Pages hold 20 items. The refresh flag travels in the Bundle so handleResult can pass it
        // to the view as isRefresh.
        doRequest(new CaseListAction(shopMemberId, pageIndex, 20), bundle);
    }

    @Override
    protected void handleResult(long requestid, Bundle data, HttpResponse result) {
        super.handleResult(requestid, data, result);
        // Results are routed by request id: the list id from getId2Net, or 6021, whose Bundle
        // holds the item that requestShop put there.
        if (requestid == getId2Net()) {
            //操作成功
            List list = result.list;
            // result.data is unboxed as the has-more flag, so a null there would throw.
            boolean hasMore = (Boolean)result.data;
            boolean refresh = data.getBoolean("refresh");
            view.handleShopItemProRecommendList(list, hasMore, refresh);
        }else if(requestid == 6021L){
            view.hideLoading();
            ShopItemEntity item = data.getParcelable("key_shop_item");
            ShopEntity entity = (ShopEntity)result.data;

            view.onJumpToShopItemPage(item, entity);
        }
    }

    @Override
    protected void undoNextPage() {
        if (pageIndex > 1) pageIndex--;
    }

    @Override
    protected void handleError(long requestid, Bundle data, Exception e) {
        super.handleError(requestid, data, e);
        // Only the shop lookup shows loading, so only its failures hide it. List failures go to
        // the superclass alone.
        if(requestid == 6021L){
            view.hideLoading();
        }
    }

    @Override
    protected void handleNotOkay(long requestid, Bundle data, int error_code, String reason) {
        super.handleNotOkay(requestid, data, error_code, reason);
        if(requestid == 6021L){
            view.hideLoading();
        }
    }

    @Override
    public void requestProRecommend() {
        getDataFromNet();
    }

    @Override
    public void requestNextProRecommend() {
        getNextDataFromNet();
    }

    @Override
    public void requestShop(ShopItemEntity shopItemEntity) {
        view.showLoading();
        Bundle data = new Bundle();
        data.putParcelable("key_shop_item", shopItemEntity);
        // The item travels in the request Bundle so the success branch can give it to the view
        // together with the fetched shop.
        doRequest(new ShopByIdAction(shopItemEntity.getShopId()), data);
    }
}
