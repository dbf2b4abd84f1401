/*
 * Contract for a presenter that loads shop items with ads page by page for a dc id and a location,
 * and follows or unfollows an item.
 */
package com.fendanex.acorn.page.detail.itemad.presenter;

public interface ShopItemAdPresenter {

    public void setDcId(long dcId);

    public long getDcId();

    public void setLat(double lat);

    public void setLnt(double lnt);

    public void findShopItemWithAd();

    public void findNextShopItemWithAd();

    public void opFollowShopItem(boolean isFollow, long sfiId);

}
