/*
 * Copies the pay page's refund notice and its show flag. The source must be non-null. The title
 * and description are stored even when ifShow is false.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TxPayPageRefundText;

import java.io.Serializable;

/**
 * 支付页上的退款说明：标题、内容，ifShow 为是否显示。
 */
public class PayPageRefundTextEntity implements Serializable {

    private String title;
    private String desc;
    private boolean ifShow;

    public PayPageRefundTextEntity(TxPayPageRefundText source) {
        this.title = source.getTitle();
        this.desc = source.getDesc();
        this.ifShow = source.isIfShow();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isIfShow() {
        return ifShow;
    }
}
