/*
 * Connects a ShopItemDetailFragment.HeaderBinder to the views of an inflated header layout. The
 * constructor looks up eleven required views by id, stores each in a field of the binder, and
 * wires the shop button to the binder's onViewClicked. unbind clears those fields and the click
 * listener, and may run only once for each binding.
 */
package com.fendanex.acorn.page.citywide;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.StarRatingBar;

public class ShopItemDetailFragment$HeaderBinder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private ShopItemDetailFragment.HeaderBinder target;

  /**
   * Kept only so that unbind can detach the click listener from the shop button.
   */
  private View toShopView;

  public ShopItemDetailFragment$HeaderBinder_ViewBinding(final ShopItemDetailFragment.HeaderBinder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the header layout must contain all of these ids.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'mTextShopName'", TextView.class);
    target.mTextShopAddress = Utils.findRequiredViewAsType(source, R.id.text_shop_address, "field 'mTextShopAddress'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'starRatingBar'", StarRatingBar.class);
    target.mTextDiscount = Utils.findRequiredViewAsType(source, R.id.text_discount, "field 'mTextDiscount'", TextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    target.mTextDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextDetail'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_shop, "method 'onViewClicked'");
    toShopView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopItemDetailFragment.HeaderBinder target = this.target;
    // A second call throws here instead of clearing the views again, so the fragment must unbind
    // once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mTextShopName = null;
    target.mTextShopAddress = null;
    target.mTextDesc = null;
    target.mTextPrice = null;
    target.mTextCount = null;
    target.starRatingBar = null;
    target.mTextDiscount = null;
    target.mTextInfo = null;
    target.mTextDetail = null;
    target.layoutCoupon = null;

    // Removing the listener drops the anonymous class that holds the target, so the view no longer
    // keeps the released binder reachable.
    toShopView.setOnClickListener(null);
    toShopView = null;
  }
}
