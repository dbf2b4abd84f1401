/*
 * Receives shop search results as shops interleaved with their items plus a has-more flag, or an
 * error signal.
 */
package com.fendanex.acorn.widget.search.v8.shopitem.view;

import android.os.Parcelable;

import java.util.List;

public interface SearchShopItemView {

    void handleRefreshShop(List<Parcelable> shopAndItemList, boolean hasNext);

    void handleAddShop(List<Parcelable> shopAndItemList, boolean hasNext);

    void handleError();
}
