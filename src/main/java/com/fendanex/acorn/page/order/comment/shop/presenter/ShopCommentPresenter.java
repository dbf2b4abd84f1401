/*
 * Holds the chosen rating and submits the order's comment.
 */
package com.fendanex.acorn.page.order.comment.shop.presenter;

public interface ShopCommentPresenter {

    void setRating(float rating);

    float getRating();

    void requestComment(String comment);

}
