/*
 * Binds the five views of DisplayShopWithItemAdFragment for ButterKnife. The constructor looks up
 * each view by id in the source view and assigns it to the matching fragment field; a required
 * view that is missing, or has the wrong type, raises an error naming that field. unbind sets the
 * same fields and the stored target back to null.
 */
package com.fendanex.acorn.page.detail.itemad;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class DisplayShopWithItemAdFragment_ViewBinding implements Unbinder {
  private DisplayShopWithItemAdFragment target;

  public DisplayShopWithItemAdFragment_ViewBinding(DisplayShopWithItemAdFragment target,
      View source) {
    this.target = target;

    target.mBgBlack = Utils.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
    target.mRecyclerAd = Utils.findRequiredViewAsType(source, R.id.recycler_ad, "field 'mRecyclerAd'", RecyclerView.class);
    target.mStubPanel = Utils.findRequiredViewAsType(source, R.id.stub_panel, "field 'mStubPanel'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DisplayShopWithItemAdFragment target = this.target;
    // The target is cleared after the first unbind, so a second call fails here rather than
    // writing to fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgBlack = null;
    target.mRecyclerAd = null;
    target.mStubPanel = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
  }
}
