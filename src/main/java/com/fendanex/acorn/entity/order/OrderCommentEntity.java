/*
 * Copies one order comment from its thrift record into read-only fields. The record must be
 * non-null, because it is read without a check.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TOrderComment;

import java.io.Serializable;

/**
 * 订单评价：评分、内容、评价人，以及商家的回复（没有回复时为空）。
 */
public class OrderCommentEntity implements Serializable {

    private String orderNo;
    private String title;
    private float rating;
    private String content;
    private String reply;
    private String userName;
    private String userAvatar;
    private long createTime;

    public OrderCommentEntity(TOrderComment comment) {
        this.orderNo = comment.getOrderNo();
        this.title = comment.getTitle();
        // Rating is narrowed to float for getRating. A value such as 4.5 survives exactly; only
        // digits beyond float precision are lost.
        this.rating = (float) comment.getRating();
        this.content = comment.getContent();
        // Reply is stored exactly as given and is empty when the merchant has not answered, so
        // check it before showing a reply block.
        this.reply = comment.getReply();
        this.userName = comment.getUserName();
        this.userAvatar = comment.getUserAvatar();
        this.createTime = comment.getCreateTime();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public float getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }
}
