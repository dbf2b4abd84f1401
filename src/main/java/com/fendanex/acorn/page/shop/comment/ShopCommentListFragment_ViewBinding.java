/*
 * Binds ShopCommentListFragment's views from its inflated layout and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls every bound field and detaches that
 * listener; a second call throws IllegalStateException because target is already cleared.
 */
package com.fendanex.acorn.page.shop.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class ShopCommentListFragment_ViewBinding implements Unbinder {
  private ShopCommentListFragment target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View btnBackView;

  public ShopCommentListFragment_ViewBinding(final ShopCommentListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyComment = Utils.findRequiredView(source, R.id.empty_comment, "field 'emptyComment'");
  }

  @Override
  public void unbind() {
    ShopCommentListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyComment = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
