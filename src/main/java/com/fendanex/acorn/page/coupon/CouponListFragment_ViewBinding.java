/*
 * Looks up CouponListFragment's recyclerView and mRefreshLayout in the inflated view by id,
 * failing at once if either is missing or of another type, and clears both fields on unbind.
 */
package com.fendanex.acorn.page.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
