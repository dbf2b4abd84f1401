/*
 * Fills the fragment's three view fields by looking up their ids in the inflated layout, and
 * unbind sets them back to null. findRequiredViewAsType throws when a view is absent or has
 * another type, so the layout must hold all three ids. A second unbind throws because target is
 * cleared on the first.
 */
package com.fendanex.acorn.widget.search.v8.saleconsult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class SearchConsultFragment_ViewBinding implements Unbinder {
  private SearchConsultFragment target;

  public SearchConsultFragment_ViewBinding(SearchConsultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchConsultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyView = null;
  }
}
