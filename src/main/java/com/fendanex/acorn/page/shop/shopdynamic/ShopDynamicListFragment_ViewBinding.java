/*
 * Links the fragment's bound fields to views in the inflated layout, and routes clicks on the send
 * and back views to onViewClicked through debouncing listeners. Utils' required lookups throw if a
 * view is missing or has the wrong type. unbind clears the fields and detaches both listeners, and
 * the target reference is cleared so bindings are removed only once.
 */
package com.fendanex.acorn.page.shop.shopdynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class ShopDynamicListFragment_ViewBinding implements Unbinder {
  private ShopDynamicListFragment target;

  public ShopDynamicListFragment_ViewBinding(ShopDynamicListFragment target, View source) {
    this.target = target;

    target.listDynamic = Utils.findRequiredViewAsType(source, R.id.list_dynamic, "field 'listDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onViewClicked'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    // Kept so unbind can detach the listener after the fragment's field is cleared.
    textSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The back view has no fragment field, so this reference is the only way to reach it in
    // unbind.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    ShopDynamicListFragment target = this.target;
    // A second unbind fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDynamic = null;
    target.refreshLayout = null;
    target.editMessage = null;
    target.textSend = null;

    textSendView.setOnClickListener(null);
    textSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  private View textSendView;
  private View backView;
}
