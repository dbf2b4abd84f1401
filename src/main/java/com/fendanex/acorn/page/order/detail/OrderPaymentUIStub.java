package com.fendanex.acorn.page.order.detail;

import com.fendanex.acorn.BaseStub;

/**
 * A payment page shown inside OrderPaymentFrameFragment (named by setPageContainer). It gets the
 * frame's arguments and the frame itself, and hands the payment to the frame's onPay.
 */
public abstract class OrderPaymentUIStub extends BaseStub {

    public abstract void setParent(OrderPaymentFrameFragment parent);
}
