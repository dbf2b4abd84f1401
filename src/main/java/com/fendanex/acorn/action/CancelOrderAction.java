package com.fendanex.acorn.action;

/**
 * The old order pages' name for cancelling an unpaid order (OrderCancelActivity with the reason the
 * user picked, the construction payment page without one): the same cancel as
 * CancelPaymentOrderAction, request id 3003.
 */
public class CancelOrderAction extends CancelPaymentOrderAction {

    public CancelOrderAction(String orderNo) {
        super(orderNo);
    }

    public CancelOrderAction(String orderNo, String reason) {
        super(orderNo, reason);
    }
}
