/*
 * Receives loaded comment pages, through one method for a refreshed first page and one for
 * appended pages, each with a hasMore flag.
 */
package com.fendanex.acorn.page.shop.comment.view;

import com.fendanex.acorn.entity.order.OrderCommentEntity;

import java.util.List;

public interface ShopCommentView {
    void handleRefreshShopComment(List<OrderCommentEntity> entities, boolean hasMore);
    void handleAddShopComment(List<OrderCommentEntity> entities, boolean hasMore);
}
