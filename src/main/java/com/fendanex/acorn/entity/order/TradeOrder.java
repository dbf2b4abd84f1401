/*
 * Copies a payment order into a flat trade row. The order number, session id, page URL, fee title,
 * status and time are taken directly. The amount is converted to yuan, and the seller's id, name
 * and avatar are lifted out of the nested seller record. No field changes once the row is built.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TPaymentStatus;

import java.io.Serializable;

/**
 * One trade of a chat's trade history: the payment order, the chat it belongs to, the store
 * (the seller) and the web page that shows the trade. amount is in yuan.
 */
public class TradeOrder implements Serializable {
    private String orderNo;
    private String sessionSid;
    private long storeId;
    private String tradeUrl;
    private String title;
    private String storeName;
    private String storeAvatar;
    private double amount;
    private TPaymentStatus status;
    private long createTime;

    public TradeOrder(TPaymentOrder order) {
        this.orderNo = order.getOrderNo();
        this.sessionSid = order.getSessionSid();
        this.tradeUrl = order.getTradeUrl();
        this.title = order.getFeeTitle();
        // Floating-point division, so 9900 becomes 99.0 and 1 becomes 0.01.
        this.amount = order.getAmount() / 100.0;
        this.status = order.getStatus();
        this.createTime = order.getCreateTime();
        // With no seller, storeId stays 0 and the name and avatar stay null, so a row can exist
        // with no store to open.
        if (order.getSeller() != null) {
            this.storeId = order.getSeller().getId();
            this.storeName = order.getSeller().getName();
            this.storeAvatar = order.getSeller().getAvatar();
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSessionSid() {
        return sessionSid;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getTradeUrl() {
        return tradeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public double getAmount() {
        return amount;
    }

    public TPaymentStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }
}
