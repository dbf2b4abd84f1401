/*
 * Lets a caller set a keyword and location, request the first or next page of shop results, and
 * find a loaded shop by id.
 */
package com.fendanex.acorn.widget.search.v8.shopitem.controller;

import com.fendanex.acorn.entity.shop.ShopEntity;

public interface SearchShopItemController {

    void setKeyword(String keyword);

    void requestSearchShopItem();

    void requestFindNextSearchShopItem();

    void setLocation(double lng, double lat);

    ShopEntity getShopById(long shopId);
}
