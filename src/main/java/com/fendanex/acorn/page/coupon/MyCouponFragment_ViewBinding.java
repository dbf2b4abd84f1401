/*
 * Looks up MyCouponFragment's tablayout and viewPager by id and attaches a debounced click
 * listener on img_back that forwards to target.onClick. unbind clears the fields and detaches the
 * listener, and throws if it is called a second time.
 */
package com.fendanex.acorn.page.coupon;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  /**
   * Kept so unbind can remove the listener, whose anonymous class holds a reference to the
   * fragment.
   */
  private View backView;

  public MyCouponFragment_ViewBinding(final MyCouponFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", ExTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    // Detaching the listener drops the view's reference to the fragment after the view fields are
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
