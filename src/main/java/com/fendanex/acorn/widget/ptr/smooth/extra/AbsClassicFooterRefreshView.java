/*
 * A footer view for the SmoothRefreshLayout pull-to-refresh library. It holds a progress view and
 * a no-more view, both found by id in a layout chosen by resource id. The layout comes from the
 * sr_footerLayout attribute, from the default, or from resetLayout. Both views start invisible.
 * The layout's callbacks switch them: a reset shows the no-more view, and leaving the start
 * position hides both.
 */
package com.fendanex.acorn.widget.ptr.smooth.extra;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendanex.acorn.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * T is the indicator type that the layout hands back in the scroll and finger-up callbacks.
 */
public abstract class AbsClassicFooterRefreshView<T extends IIndicator> extends RelativeLayout
    implements IRefreshView<T> {
  public static final String KEY_FOOTER_LAYOUT = "KEY_FOOTER_LAYOUT";
  protected int mStyle = 0;
  /**
   * Kept in dp and only turned into pixels in getCustomHeight, so it fits the current screen
   * density.
   */
  protected int mDefaultHeightInDP = 35;
  protected int mDefaultFooterLayoutId = R.layout.ui_common_footer_progress_white_smooth;
  protected View mProgressView;
  protected View mNoMoreView;

  public AbsClassicFooterRefreshView(Context context) {
    this(context, null);
  }

  public AbsClassicFooterRefreshView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AbsClassicFooterRefreshView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs,
          R.styleable.AbsClassicRefreshView, 0, 0);
      mStyle = array.getInt(R.styleable.AbsClassicRefreshView_sr_style, mStyle);
      // If the attribute is absent, the white progress footer layout is used.
      mDefaultFooterLayoutId = array.getResourceId(R.styleable.AbsClassicRefreshView_sr_footerLayout,
          R.layout.ui_common_footer_progress_white_smooth);
      array.recycle();
    }
    // The views must be created before the lookups below. The chosen layout must contain both ids,
    // or findViewById returns null and setVisibility throws.
    ClassicConfig.createClassicViews(this, mDefaultFooterLayoutId);
    mProgressView = findViewById(R.id.foot_view_more_progress_view);
    mProgressView.setVisibility(View.INVISIBLE);
    mNoMoreView = findViewById(R.id.foot_view_no_more);
    mNoMoreView.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public int getStyle() {
    return mStyle;
  }

  public void setStyle(int style) {
    this.mStyle = style;
    // The style value can change the measured footer, so a new layout pass is requested.
    requestLayout();
  }

  @Override
  public int getCustomHeight() {
    return me.dkzwm.widget.srl.utils.PixelUtl.dp2px(getContext(), mDefaultHeightInDP);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onReset(SmoothRefreshLayout frame) {
    // GONE removes the progress view from layout, while the no-more view is shown.
    mProgressView.setVisibility(View.GONE);
    mNoMoreView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFingerUp(SmoothRefreshLayout frame, T ptrIndicator) {

  }

  @Override
  public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status,
      T ptrIndicator) {
    // Hide the footer views once the indicator has just left the start position.
    if (ptrIndicator.hasJustLeftStartPosition()) {
      mProgressView.setVisibility(View.INVISIBLE);
      mNoMoreView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Repeats the constructor's build-and-lookup steps for a new layout id, so the same id rule
   * applies.
   */
  public void resetLayout(int layoutId) {
    mDefaultFooterLayoutId = layoutId;
    ClassicConfig.createClassicViews(this, mDefaultFooterLayoutId);
    mProgressView = findViewById(R.id.foot_view_more_progress_view);
    mProgressView.setVisibility(View.INVISIBLE);
    mNoMoreView = findViewById(R.id.foot_view_no_more);
    mNoMoreView.setVisibility(View.INVISIBLE);
  }
}
