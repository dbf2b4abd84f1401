/*
 * Actions a view calls to load the collected shop items page by page and to look up the shop of
 * one item.
 */
package com.fendanex.acorn.page.favorite.shopitem.presenter;

import com.fendanex.acorn.entity.shop.ShopItemEntity;

public interface CollectedShopItemPresenter {

    void requestFindCollectedShopItem();

    void requestFindNextCollectedShopItem();

    void requestShop(ShopItemEntity shopItemEntity);

}
