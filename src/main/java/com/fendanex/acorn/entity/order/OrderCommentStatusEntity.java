/*
 * Immutable wrapper around a comment status code. getName maps the code to a label on each call
 * instead of storing text.
 */
package com.fendanex.acorn.entity.order;

import java.io.Serializable;

/**
 * 订单评价状态：1 为已评价，其余为待评价；name 是会话列表里显示的文字。
 */
public class OrderCommentStatusEntity implements Serializable {

    private final int status;

    public OrderCommentStatusEntity(int status) {
        this.status = status;
    }

    public String getName() {
        return status == 1 ? "已评价" : "待评价";
    }
}
