/*
 * Shows a rotating set of ad views with a skip control and reports when the rotation ends. The
 * layout holds a ViewFlipper at child index 0 and the skip TextView at index 1, and several
 * methods reach the skip view by that index. addAdViews attaches click forwarding and, through the
 * subclass animation hooks, listeners that use the shared count field to decide when
 * OnFinishListener fires.
 */
package com.fendanex.acorn.widget.viewFlipper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendanex.acorn.R;

import java.util.List;

public abstract class BaseViewFlipper extends RelativeLayout {

  /**
   * Delay before the single-ad finish callback; only setFlipInterval sets it, apart from the 3000
   * ms the constructor gives the flipper.
   */
  private int                    interval;

  private ViewFlipper            mViewFlipper;

  private OnItemListener         onItemListener;

  private OnCloseListener        onCloseListener;

  private OnFinishListener       onFinishListener;

  /**
   * Flips left before finishing: grows by one per added view and drops by one each time an out
   * animation starts.
   */
  private int                    count;

  /**
   * Marks the single-ad case, which the in-animation listener checks for.
   */
  private static final int       CLOSE_COUNT = -1;

  public BaseViewFlipper(Context context) {
    this (context, null);
  }

  public BaseViewFlipper(Context context, AttributeSet attrs) {
    this (context, attrs, 0);
  }

  public BaseViewFlipper(Context context, AttributeSet attrs, int defStyle) {
    super (context, attrs, defStyle);
    mViewFlipper = new ViewFlipper (context);
    mViewFlipper.setFlipInterval (3000);
    mViewFlipper.setAnimateFirstView (false);
    LayoutParams params = new LayoutParams (LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    // Index 0 keeps the flipper behind the skip view, which addCloseView adds next at index 1.
    addView (mViewFlipper, 0, params);
    addCloseView ();
  }
  protected void addCloseView() {
    LayoutParams params = new LayoutParams (LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    params.setMargins (20, 20, 20, 20);
    params.addRule (ALIGN_PARENT_RIGHT);
    TextView textView = (TextView) View.inflate (getContext (), R.layout.ui_close_ad,
        null);
    textView.setTextColor (Color.WHITE);
    textView.setTextSize (14);
    textView.setPadding (20, 20, 20, 20);
    textView.setText (getContext ().getResources ().getString (R.string.skip_ad));
    textView.setOnClickListener (new OnClickListener () {

      @Override
      public void onClick(View view) {
        // Stopping first keeps the flipper from advancing after a skip; the close listener is
        // optional.
        stopFlipping ();
        if (onCloseListener != null) {
          onCloseListener.onClose ();
        }
      }
    });
    addView (textView, 1, params);
    // Hidden until startFlipping shows it.
    getChildAt (1).setVisibility (View.GONE);
  }

  /**
   * tags needs at least as many entries as views, since each view takes the tag at its own
   * position; that tag is later passed to OnItemListener.
   */
  public void addAdViews(List<View> views, List tags) {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    for (int i = 0; i < views.size (); i++) {
      count++;
      View view = views.get (i);
      view.setTag (tags.get (i));
      mViewFlipper.addView (view, i, params);
      mViewFlipper.getChildAt (i).setOnClickListener (new OnClickListener () {
        @Override
        public void onClick(View clicked) {
          if (onItemListener != null) {
            onItemListener.itemClick (clicked, clicked.getTag ());
          }
        }
      });
    }
    // a single ad never flips, so it finishes after one interval instead
    if (views.size () == 1) {
      count = CLOSE_COUNT;
    }
    // The subclass hooks must run before the animations are read back below; if a hook sets none,
    // its listener is skipped and that finish path never fires.
    setInAnimation (mViewFlipper);
    setOutAnimation (mViewFlipper);
    Animation outAnimation = mViewFlipper.getOutAnimation ();
    if (outAnimation != null) {
      outAnimation.setAnimationListener (new Animation.AnimationListener () {
        @Override
        public void onAnimationEnd(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationStart(Animation animation) {
          // With three ads, count goes 3, 2, 1, 0 over three out animations, so the rotation stops
          // as the first ad would return.
          count--;
          if (count <= 0) {
            stopFlipping ();
            if (onFinishListener != null) {
              onFinishListener.onFinish ();
            }
          }
        }
      });
    }
    Animation inAnimation = mViewFlipper.getInAnimation ();
    if (inAnimation != null) {
      inAnimation.setAnimationListener (new Animation.AnimationListener () {
        @Override
        public void onAnimationEnd(Animation animation) {
          // Multi-ad counting stops flipping at zero, so -1 here means the single-ad case.
          if (count == CLOSE_COUNT) {
            stopFlipping ();
            // The finish callback waits interval milliseconds on the calling thread's looper,
            // giving the lone ad its display period.
            new Handler ().postDelayed (new Runnable () {
              @Override
              public void run() {
                if (onFinishListener != null) {
                  onFinishListener.onFinish ();
                }
              }
            }, interval);
          }
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
      });
    }
  }

  public void setFlipInterval(int intervalMillis) {
    this.interval = intervalMillis;
    mViewFlipper.setFlipInterval (intervalMillis);
  }

  /**
   * Acts on child index 1, so it depends on the skip view staying at that index.
   */
  public void setCloseVisibility(int visibility) {
    getChildAt (1).setVisibility (visibility);
  }

  public void startFlipping() {
    mViewFlipper.startFlipping ();
    getChildAt (1).setVisibility (View.VISIBLE);
  }

  public void stopFlipping() {
    mViewFlipper.stopFlipping ();
  }

  protected abstract void setInAnimation(ViewFlipper viewFlipper);

  protected abstract void setOutAnimation(ViewFlipper viewFlipper);

  public void setOnFinishListener(OnFinishListener listener) {
    onFinishListener = listener;
  }

  public void setOnItemListener(OnItemListener listener) {
    onItemListener = listener;
  }

  public void setOnCloseListener(OnCloseListener listener) {
    onCloseListener = listener;
  }

  public interface OnItemListener {
    void itemClick(View view, Object object);
  }

  public interface OnFinishListener {
    void onFinish();
  }

  public interface OnCloseListener {
    void onClose();
  }
}
