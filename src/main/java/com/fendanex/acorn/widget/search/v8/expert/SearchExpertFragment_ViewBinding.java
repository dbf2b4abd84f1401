/*
 * Binds SearchExpertFragment's three view fields to views found by id in a given root, and clears
 * them again on unbind.
 */
package com.fendanex.acorn.widget.search.v8.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class SearchExpertFragment_ViewBinding implements Unbinder {
  private SearchExpertFragment target;

  public SearchExpertFragment_ViewBinding(SearchExpertFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyShop = Utils.findRequiredViewAsType(source, R.id.empty_shop_pro, "field 'emptyShop'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchExpertFragment target = this.target;
    // A second unbind throws, because the first one set target to null. After unbind the
    // fragment's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyShop = null;
  }
}
