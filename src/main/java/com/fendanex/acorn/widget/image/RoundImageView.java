/*
 * Clips an image view to a rectangle with rounded corners of 18 pixels. onLayout caches the view
 * size, and onDraw builds a path from straight edges joined by quadratic curves, clips the canvas
 * to it, and then lets the normal image drawing run inside that clip.
 */
package com.fendanex.acorn.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView {
  private final static float DEFAULT_CORNOR = 18;
  float height = 0, width = 0;

  public RoundImageView (Context context) {
    this(context, null);
  }

  public RoundImageView (Context context, AttributeSet attrs) {
    this(context, attrs ,0);
  }

  public RoundImageView (Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs ,defStyleAttr);
    // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the view draws
    // in software there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
    {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override
  protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    width = getWidth();
    height = getHeight();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // A view 18 pixels or less on either side has no room for the corners and is drawn unclipped;
    // a 100x18 view takes this path.
    if (width <= DEFAULT_CORNOR || height <= DEFAULT_CORNOR) {
      super.onDraw(canvas);
      return;
    }

    Path path = new Path();
    path.moveTo(DEFAULT_CORNOR, 0);
    path.lineTo(width - DEFAULT_CORNOR, 0);
    // The corner point itself is the control point, so for width 100 the edge runs to (82,0) and
    // then curves to (100,18).
    path.quadTo(width, 0, width, DEFAULT_CORNOR);
    path.lineTo(width, height - DEFAULT_CORNOR);
    path.quadTo(width, height, width - DEFAULT_CORNOR, height);
    path.lineTo(DEFAULT_CORNOR, height);
    path.quadTo(0, height, 0, height - DEFAULT_CORNOR);
    path.lineTo(0, DEFAULT_CORNOR);
    path.quadTo(0, 0, DEFAULT_CORNOR, 0);
    canvas.clipPath(path);
    super.onDraw(canvas);
  }


}
