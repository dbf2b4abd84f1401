/*
 * Holds an order's refund status and refund reason, either copied field by field from a Thrift
 * OrderRefundInfo or filled through setters. No checks are applied, so either value may be null.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.OrderRefundInfo;
import com.fendanex.acorn.thrift.OrderRefundStatus;

import java.io.Serializable;

public class OrderRefundInfoEntity implements Serializable {
    /**
     * 订单退款的状态
     */
    private OrderRefundStatus orderRefundStatus;

    /**
     * 订单退款的原因
     */
    private String reason;

    public OrderRefundInfoEntity() {
    }

    /**
     * The argument must not be null; FulfillingOrderEntity calls this only when the Thrift order
     * carries refund info.
     */
    public OrderRefundInfoEntity(OrderRefundInfo orderRefundInfo) {
        this.orderRefundStatus = orderRefundInfo.getOrderRefundStatus();
        this.reason = orderRefundInfo.getReason();
    }

    public OrderRefundStatus getOrderRefundStatus() {
        return orderRefundStatus;
    }

    public void setOrderRefundStatus(OrderRefundStatus orderRefundStatus) {
        this.orderRefundStatus = orderRefundStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
