/*
 * Holds a message about the comment state of an order, converted from a Thrift
 * TOrderCommentMessageInfo. The comment status is kept twice, as the raw int and as an
 * OrderCommentStatusEntity built from that same int. Only the converting constructor sets both
 * together, so setCommentStatus alone leaves orderCommentStatus as it was. equals and hashCode use
 * all four fields, so both status forms take part in comparison.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.pm.thrift.TOrderCommentMessageInfo;

import java.io.Serializable;

public class OrderCommentMessageInfoEntity implements Serializable {
    private String title;
    private String orderNo;
    private int commentStatus;

    public OrderCommentStatusEntity getOrderCommentStatus() {
        return orderCommentStatus;
    }

    public void setOrderCommentStatus(OrderCommentStatusEntity orderCommentStatus) {
        this.orderCommentStatus = orderCommentStatus;
    }

    private OrderCommentStatusEntity orderCommentStatus;

    /**
     * Leaves every field null or 0, for callers that fill it through the setters.
     */
    public OrderCommentMessageInfoEntity() {

    }

    /**
     * messageInfo is dereferenced without a check, so null throws NullPointerException.
     */
    public OrderCommentMessageInfoEntity(TOrderCommentMessageInfo messageInfo) {
        this.title = messageInfo.getTitle();
        this.orderNo = messageInfo.getOrderNo();
        this.commentStatus = messageInfo.getCommentStatus();
        this.orderCommentStatus = new OrderCommentStatusEntity(messageInfo.getCommentStatus());

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderCommentMessageInfoEntity that = (OrderCommentMessageInfoEntity) o;

        if (commentStatus != that.commentStatus) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (orderNo != null ? !orderNo.equals(that.orderNo) : that.orderNo != null) return false;
        return !(orderCommentStatus != null ? !orderCommentStatus.equals(that.orderCommentStatus) : that.orderCommentStatus != null);

    }

    /**
     * Combines the fields with multiplier 31, null counting as 0: with title and orderNo null,
     * commentStatus 2 and orderCommentStatus null, the steps give 0, 0, 2 and then 62.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (orderNo != null ? orderNo.hashCode() : 0);
        result = 31 * result + commentStatus;
        result = 31 * result + (orderCommentStatus != null ? orderCommentStatus.hashCode() : 0);
        return result;
    }
}
