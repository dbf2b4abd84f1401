/*
 * Loads a shop's comments: set the shop id, then request first or next pages.
 */
package com.fendanex.acorn.page.shop.comment.presenter;

public interface ShopCommentRequester {
    void setShopId(long shopId);
    void requestShopCommentList();
    void requestNextShopCommentList();
}
