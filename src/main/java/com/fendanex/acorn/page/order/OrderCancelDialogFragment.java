package com.fendanex.acorn.page.order;

import com.fendanex.acorn.page.dialog.CancelDialogFragment;

/**
 * Asks the user to confirm cancelling an order (or, after setData, another order step such as a
 * refund). Confirm goes to the listener, which dismisses the dialog itself; cancel dismisses.
 */
public class OrderCancelDialogFragment extends CancelDialogFragment {

    public OrderCancelDialogFragment() {
        setData("取消订单", "确定要取消该订单吗？");
    }

    /** Applied when the dialog's views are created, so set it before or right after show(). */
    public void setData(String title, String desc) {
        setTextTitle(title);
        setTextDesc(desc);
    }

    public interface OnCancelConfirmListener extends OnDefineClickListener {
    }
}
