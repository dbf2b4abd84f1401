/*
 * Callbacks the presenter drives: the paged list with its has-more and refresh flags, the item and
 * shop pair for navigation, and a loading indicator shown around the shop lookup.
 */
package com.fendanex.acorn.page.shop.like.view;

import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopItemWithProfessionalRecommendEntity;

import java.util.List;

public interface ShopLikeView {
    void onJumpToShopItemPage(ShopItemEntity item, ShopEntity entity);
    void handleShopItemProRecommendList(List<ShopItemWithProfessionalRecommendEntity> list, boolean hasMore, boolean isRefresh);

    void showLoading();

    void hideLoading();
}
