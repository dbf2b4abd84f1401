/*
 * Connects a ShoppingMallFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it, cast, in the matching fragment field. It also attaches debounced click
 * listeners to the phone, back and address buttons, and all three forward to onViewClicked. unbind
 * reverses this by clearing the fragment's fields and the listeners, and it may be called only
 * once.
 */
package com.fendanex.acorn.page.citywide;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  private ShoppingMallFragment target;

  /**
   * This field and the two below are kept only so unbind can detach the click listener from each
   * button.
   */
  private View viewBtnBack;

  private View viewBtnPhone;

  private View viewBtnAddress;

  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, with the quoted field description in
    // the message.
    target.mTextMallName = Utils.findRequiredViewAsType(source, R.id.text_mall_name, "field 'mTextMallName'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    // The phone button is both a field and a click target, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", ImageView.class);
    viewBtnPhone = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextBusinessTime = Utils.findRequiredViewAsType(source, R.id.text_business_time, "field 'mTextBusinessTime'", TextView.class);
    target.mTextStoppingPlaceCount = Utils.findRequiredViewAsType(source, R.id.text_stopping_place_count, "field 'mTextStoppingPlaceCount'", TextView.class);
    target.mTextShopCount = Utils.findRequiredViewAsType(source, R.id.text_shop_count, "field 'mTextShopCount'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRecyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'mRecyclerItem'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", MaterialSmoothRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'mRecyclerBanner'", RecyclerView.class);
    target.mStubBack = Utils.findRequiredViewAsType(source, R.id.stub_back, "field 'mStubBack'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // Back and address have no fragment fields; they are looked up only to receive the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onViewClicked'");
    viewBtnAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingMallFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextMallName = null;
    target.mTextAddress = null;
    target.mBtnPhone = null;
    target.mTextBusinessTime = null;
    target.mTextStoppingPlaceCount = null;
    target.mTextShopCount = null;
    target.mAppBar = null;
    target.mRecyclerItem = null;
    target.mPtr = null;
    target.mProgressBar = null;
    target.mRecyclerBanner = null;
    target.mStubBack = null;
    target.mEmptyView = null;

    // Removing the listeners stops these views from referencing the fragment through the anonymous
    // listener classes.
    viewBtnPhone.setOnClickListener(null);
    viewBtnPhone = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAddress.setOnClickListener(null);
    viewBtnAddress = null;
  }
}
