/*
 * Presenter that stores the rating and posts the comment through DataLoader's request machinery,
 * then hands the parsed response to the view. requestComment builds a PostOrderCommentAction from
 * the order number, the text and the rating. handleResult picks out the response whose id equals
 * getId2Net. The database and list-loading hooks are left empty.
 */
package com.fendanex.acorn.page.order.comment.shop.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.order.PostOrderCommentAction;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.order.comment.shop.presenter.ShopCommentPresenter;
import com.fendanex.acorn.page.order.comment.shop.view.ShopCommentView;
import com.fendanex.acorn.page.user.DataLoader;

public class ShopCommentPresenterImpl extends DataLoader implements ShopCommentPresenter {

    private ShopCommentView view;
    private OrderEntity order;
    /**
     * Starts at 0 until setRating runs. The fragment treats a value of 0 or less as unrated.
     */
    private float rating;

    public ShopCommentPresenterImpl(HttpCallback httpCallback, ShopCommentView view, OrderEntity order) {
        super(httpCallback);
        this.view = view;
        this.order = order;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {

    }

    @Override
    public void getNextDataFromNet() {

    }

    @Override
    protected void handleResult(long page, Bundle arg, HttpResponse hr) {
        super.handleResult(page, arg, hr);
        // Only the response with this request id is treated as the comment result. Its data is
        // cast to OrderCommentEntity.
        if (page == getId2Net()) {
            OrderCommentEntity entity = (OrderCommentEntity) hr.data;
            view.onPostCommentSuccess(entity);
        }
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 3019;
    }

    @Override
    public void setRating(float rating) {
        this.rating = rating;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public void requestComment(String comment) {
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        doRequest(new PostOrderCommentAction(order.getOrderNo(), comment, (int) rating, null));
    }
}
