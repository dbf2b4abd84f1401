/*
 * Assigns CouponSelectDialog's recycler, empty view and progress bar fields from the layout, and
 * routes debounced confirm clicks to onViewClicked. Each lookup fails with the given description
 * if the id is missing. unbind clears the fields and the listener, and a second call throws.
 */
package com.fendanex.acorn.page.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class CouponSelectDialog_ViewBinding implements Unbinder {

    private CouponSelectDialog target;

    /**
     * Kept only so unbind can detach the confirm listener.
     */
    private View confirmView;

    public CouponSelectDialog_ViewBinding(final CouponSelectDialog target, View view) {
        this.target = target;

        target.mRecyclerCoupon = Utils.findRequiredViewAsType(view, R.id.recycler_coupon, "field 'mRecyclerCoupon'", RecyclerView.class);
        // Left as a plain View, so no cast is applied.
        target.mEmptyCoupon = Utils.findRequiredView(view, R.id.empty_coupon, "field 'mEmptyCoupon'");
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CouponSelectDialog target = this.target;
        // Protects against a second unbind after the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerCoupon = null;
        target.mEmptyCoupon = null;
        target.mProgressBar = null;

        // Removing the listener drops the anonymous class that holds the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

}
