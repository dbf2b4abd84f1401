/*
 * Binder for the search results fragment. The constructor looks up the RecyclerView, the
 * pull-to-refresh frame and the empty-state ImageView by id and stores them on the fragment.
 * Unbind nulls all three, which is why the fragment's delayed callbacks check those fields for
 * null. A second unbind throws because the target was already cleared.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class SearchShopItemFragment_ViewBinding implements Unbinder {
  private SearchShopItemFragment target;

  public SearchShopItemFragment_ViewBinding(SearchShopItemFragment target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class) ;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class) ;
  }

  @Override public void unbind() {
    SearchShopItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyView = null;
  }
}
