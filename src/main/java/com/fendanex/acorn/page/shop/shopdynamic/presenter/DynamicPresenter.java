/*
 * Declares what a shop dynamic detail screen asks of its presenter. That covers loading and paging
 * comments, adding and deleting them, liking, refetching the dynamic or its shop, and reading back
 * the held dynamic and shop. Several calls act on the dynamic stored through setData.
 */
package com.fendanex.acorn.page.shop.shopdynamic.presenter;

import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;

public interface DynamicPresenter {
    public void setActionId(int flag);
    public void requestShopDynamicComment();
    public void requestNextShopDynamicComment();
    public void requestAddShopDynamicComment(String comment);
    public void requestLike(boolean isLike);
    public void requestDeleteComment(long commentId,int position);
    public void requestFindDynamic();
    public void setData(ShopDynamicEntity shopDynamic, ShopEntity shopEntity);
    public void findShopDynamicById(long id,boolean isEventBus);
    public void requestShopEntityById(long shopId);
    public ShopDynamicEntity getShopDynamic();
    public ShopEntity getShop();
}
