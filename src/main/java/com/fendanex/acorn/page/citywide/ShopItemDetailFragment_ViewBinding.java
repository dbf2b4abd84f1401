/*
 * Connects ShopItemDetailFragment's view fields to the views of a layout, and routes clicks on the
 * back, follow and share buttons to its onViewClicked. The constructor looks each view up by id,
 * casts it to the field's type, and keeps the three clickable views so unbind can detach their
 * listeners. unbind clears the target's fields and those listeners, and may run only once.
 */
package com.fendanex.acorn.page.citywide;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class ShopItemDetailFragment_ViewBinding implements Unbinder {
  private ShopItemDetailFragment target;

  private View backView;
  private View followView;
  private View shareView;

  public ShopItemDetailFragment_ViewBinding(final ShopItemDetailFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw IllegalStateException naming the field when an id
    // is missing from source, so every id used here must exist in the layout.
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps. All three buttons call the same
    // onViewClicked and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", ImageView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", AppCompatImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopItemDetailFragment target = this.target;
    // target is nulled on the first call, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerItem = null;
    target.mBtnBack = null;
    target.mBtnFollow = null;
    target.mBtnShare = null;
    target.mTitle = null;
    target.refreshLayout = null;

    // Removing the listeners stops the kept views from calling into the fragment after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    followView.setOnClickListener(null);
    followView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
