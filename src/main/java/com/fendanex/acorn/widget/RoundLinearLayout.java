/*
 * A LinearLayout that clips all of its drawing, background and children included, to a rounded
 * rectangle the size of the view. The radius comes from rll_radius, with a default of 14 px, and
 * can be changed with setRoundLayoutRadius. The clip path is rebuilt on every layout from the
 * measured size.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;

public class RoundLinearLayout extends LinearLayout {

  private Path roundPath;
  private RectF rectF;
  private float roundLayoutRadius = 14;

  public RoundLinearLayout(Context context) {
    this(context, null );
  }

  public RoundLinearLayout(Context context, AttributeSet attrs) {
    this(context,attrs,0 );
  }

  public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle ) {
    super( context,attrs,defStyle );
    TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.RoundLinearLayout);
    roundLayoutRadius = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_radius,(int)roundLayoutRadius);
    ta.recycle();
    init();

  }

  private void init() {
    // Without this, a LinearLayout with no background skips draw(), and the clip below would never
    // be applied.
    setWillNotDraw(false);
    roundPath = new Path();
    rectF = new RectF();

  }

  public void setRoundLayoutRadius(float roundLayoutRadius) {
    this.roundLayoutRadius = roundLayoutRadius;
    setRoundPath();
    // postInvalidate also works when called off the UI thread.
    postInvalidate();
  }

  private void setRoundPath(){
    roundPath.reset();
    roundPath.addRoundRect( rectF,roundLayoutRadius,roundLayoutRadius, Path.Direction.CW );
  }

  @Override
  protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
    super.onLayout( changed,left,top,right,bottom );

    // The path uses the measured size, from 0,0, in the view's own coordinates.
    rectF.set( 0,0,getMeasuredWidth(),getMeasuredHeight() );
    setRoundPath();
  }

  @Override
  public void draw(Canvas canvas) {
    // A radius of 0 or less turns clipping off.
    if (roundLayoutRadius >0){
      canvas.clipPath( roundPath );
    }
    super.draw(canvas);
  }
}
