/*
 * Maps an order message from its Thrift form, converting the amount from cents to yuan as it
 * copies, while every other field is copied unchanged. The setters let callers build or change the
 * entity after construction.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.OrderMessageInfo;

import java.io.Serializable;

/**
 * 私信/会话里的订单消息：订单号、标题、类型、状态、金额（分）、款项说明、交易链接、提醒文字。
 */
public class OrderMessageInfoEntity implements Serializable {

    private String orderNo;
    private String orderTitle;
    private String orderType;
    private String orderStatus;
    private double amount; // yuan; the server sends cents
    private String funds;
    private String tradeUrl;
    private String warningInfo;

    public OrderMessageInfoEntity() {
    }

    public OrderMessageInfoEntity(OrderMessageInfo info) {
        // A null info leaves all strings null and amount at 0.0, the same state as the no-arg
        // constructor gives.
        if (null != info) {
            this.orderNo = info.getOrderNo();
            this.orderTitle = info.getOrderTitle();
            this.orderType = info.getOrderType();
            this.orderStatus = info.getOrderStatus();
            // Dividing by 100.0 rather than 100 keeps the fraction, so 12345 cents becomes 123.45
            // where integer division would give 123.
            this.amount = info.getAmount() / 100.0;
            this.funds = info.getFunds();
            this.tradeUrl = info.getTradeUrl();
            this.warningInfo = info.getWarningInfo();
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Takes cents, like the server value, not yuan: setAmount(250) stores 2.5. A value read back
     * from getAmount would therefore be scaled down a second time.
     */
    public void setAmount(int amount) {
        this.amount = amount / 100.0;
    }

    public String getFunds() {
        return funds;
    }

    public void setFunds(String funds) {
        this.funds = funds;
    }

    public String getTradeUrl() {
        return tradeUrl;
    }

    public void setTradeUrl(String tradeUrl) {
        this.tradeUrl = tradeUrl;
    }

    public String getWarningInfo() {
        return warningInfo;
    }
}
