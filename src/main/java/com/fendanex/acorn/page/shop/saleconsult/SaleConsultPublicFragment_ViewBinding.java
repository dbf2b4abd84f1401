/*
 * Binds the fragment's three annotated view fields to views looked up in the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * at binding with the given field description.
 */
package com.fendanex.acorn.page.shop.saleconsult;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class SaleConsultPublicFragment_ViewBinding implements Unbinder {
  private SaleConsultPublicFragment target;

  public SaleConsultPublicFragment_ViewBinding(SaleConsultPublicFragment target, View source) {
    this.target = target;

    target.recyclerConsult = Utils.findRequiredViewAsType(source, R.id.recycler_consult, "field 'recyclerConsult'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
    target.emptyConsult = Utils.findRequiredView(source, R.id.empty_consult, "field 'emptyConsult'");
  }

  @Override
  public void unbind() {
    SaleConsultPublicFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerConsult = null;
    target.refreshLayout = null;
    target.emptyConsult = null;
  }
}
