/*
 * Callbacks a presenter uses to drive the shop item ad screen: loading state, a page of results
 * with refresh and has-next flags, errors and follow outcome.
 */
package com.fendanex.acorn.page.detail.itemad.view;

import com.fendanex.acorn.entity.shop.ShopWithItemAdEntity;

import java.util.List;

public interface ShopItemAdView {

    public void showLoading();

    public void hideLoading();

    public void handleResult(List<ShopWithItemAdEntity> list, boolean isRefresh, boolean hasNext);

    public void handleError();

    public void handleFollow(boolean isFollow);

}
