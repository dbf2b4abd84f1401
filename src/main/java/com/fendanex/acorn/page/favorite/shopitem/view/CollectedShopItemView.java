/*
 * Callbacks for the collected shop item list: replace or append a page, with a flag telling
 * whether more exist, and open an item together with its shop.
 */
package com.fendanex.acorn.page.favorite.shopitem.view;

import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;

import java.util.List;

public interface CollectedShopItemView {

    void handleRefreshShopItem(List<ShopItemEntity> data, boolean hasNext);

    void handleAddShopItem(List<ShopItemEntity> moreData, boolean hasNext);

    void onJumpToShopItem(ShopItemEntity shopItemEntity, ShopEntity shopEntity);
}
