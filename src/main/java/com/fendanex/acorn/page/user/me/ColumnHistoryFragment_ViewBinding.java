/*
 * Binds ColumnHistoryFragment's view fields and its back-button click to the inflated layout, and
 * clears them again in unbind. The constructor looks up the three fields by view id and sends
 * back-button clicks through a DebouncingOnClickListener to onViewClicked. unbind nulls the
 * fields, removes the click listener and can run only once.
 */
package com.fendanex.acorn.page.user.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class ColumnHistoryFragment_ViewBinding implements Unbinder {
  private ColumnHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View btnBackView;

  public ColumnHistoryFragment_ViewBinding(final ColumnHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.recyclerAd = Utils.findRequiredViewAsType(source, R.id.recycler_ad, "field 'recyclerAd'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
    target.emptyBrowsing = Utils.findRequiredViewAsType(source, R.id.empty_browsing, "field 'emptyBrowsing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ColumnHistoryFragment target = this.target;
    // target is set to null just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerAd = null;
    target.refreshLayout = null;
    target.emptyBrowsing = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
