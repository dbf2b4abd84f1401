/*
 * Callbacks the presenter uses to hand results to the screen. They replace or extend the comment
 * list along with a has-more flag, reflect a like, remove a deleted comment row, update counts,
 * show a refetched dynamic and its shop, and signal that a fetch has finished.
 */
package com.fendanex.acorn.page.shop.shopdynamic.view;

import com.fendanex.acorn.entity.shop.ShopDynamicCommentEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;

import java.util.List;

public interface DynamicView {
    public void handleRefreshComment(List<ShopDynamicCommentEntity> list, boolean canLoadMore);
    public void handleAddComment(List<ShopDynamicCommentEntity> list, boolean canLoadMore);
    public void handleLikeDynamic(boolean isLike);
    public void handleDeleteComment(int position);
    public void handleRefreshCount();
    public void refreshDynamic(ShopDynamicEntity shopDynamic);
    public void getDynamicIdSuccess(boolean isRefresh);
    public void setShopEntity(ShopEntity shopEntity);
}
