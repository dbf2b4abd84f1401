/*
 * OrderPaymentFrameFragment calls it on a successful payment, just before closing itself.
 */
package com.fendanex.acorn.page.order.detail;

/**
 * 一步操作（支付、倒计时、填写……）完成时回调。
 */
public interface OnCompleteListener {
    void onComplete();
}
