package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;

/**
 * Posted (tag "tag_item_click_shop_item") when an item row of the favourite shops list is tapped:
 * the item and the shop it belongs to.
 */
public class FavoriteShopItemEvent {
    public ShopEntity shop;
    public ShopItemEntity item;
}
