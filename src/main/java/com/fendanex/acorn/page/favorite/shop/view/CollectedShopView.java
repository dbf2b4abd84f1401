/*
 * Receives collected-shop results from the presenter: a list that replaces the current one, a page
 * to append, or a failure notice.
 */
package com.fendanex.acorn.page.favorite.shop.view;

import android.os.Parcelable;

import java.util.List;

public interface CollectedShopView {

    void handleRefreshShop(List<Parcelable> items, boolean hasMore);

    void handleAddShop(List<Parcelable> items, boolean hasMore);

    void handleError4ShopList();
}
