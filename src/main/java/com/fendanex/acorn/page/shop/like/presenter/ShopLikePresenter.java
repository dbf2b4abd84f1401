/*
 * Contract for a presenter that pages through one shop member's recommended list and looks up a
 * chosen item's shop.
 */
package com.fendanex.acorn.page.shop.like.presenter;

import com.fendanex.acorn.entity.shop.ShopItemEntity;

public interface ShopLikePresenter {

    public void setShopMemberId(long shopMemberId);

    public void requestProRecommend();

    public void requestNextProRecommend();

    public void requestShop(ShopItemEntity shopItemEntity);
}
