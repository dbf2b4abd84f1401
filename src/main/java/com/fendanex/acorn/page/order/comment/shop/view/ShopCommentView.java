/*
 * Callback the presenter uses to hand over a posted comment.
 */
package com.fendanex.acorn.page.order.comment.shop.view;

import com.fendanex.acorn.entity.order.OrderCommentEntity;

public interface ShopCommentView {

    void onPostCommentSuccess(OrderCommentEntity orderCommentEntity);
}
