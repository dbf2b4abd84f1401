/*
 * Lets a view ask for the first page, or for the next page, of collected shops.
 */
package com.fendanex.acorn.page.favorite.shop.presenter;

public interface CollectedShopPresenter {

    void requestFindCollectedShop();

    void requestFindNextCollectedShop();
}
