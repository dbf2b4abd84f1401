/*
 * Supplies the base class's two animation hooks from animation resources, so addAdViews gets
 * animations to attach its finish listeners to.
 */
package com.fendanex.acorn.widget.viewFlipper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.fendanex.acorn.R;

public class TranslateAdViewFlipper extends BaseViewFlipper {

  public TranslateAdViewFlipper(Context context) {
    super (context);
  }

  public TranslateAdViewFlipper(Context context, AttributeSet attrs) {
    super (context, attrs);
  }

  public TranslateAdViewFlipper(Context context, AttributeSet attrs, int defStyle) {
    super (context, attrs, defStyle);
  }

  /**
   * Both hooks run inside addAdViews before it reads the animations back, so they must set them
   * there.
   */
  @Override
  protected void setInAnimation(ViewFlipper viewFlipper) {
    viewFlipper.setInAnimation (getContext (), R.anim.slide_right_side_enter);
  }

  @Override
  protected void setOutAnimation(ViewFlipper viewFlipper) {
    viewFlipper.setOutAnimation (getContext (), R.anim.slide_left_side_exit);
  }
}
