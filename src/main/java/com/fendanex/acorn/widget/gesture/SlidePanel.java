/*
 * A FrameLayout that scrolls its own content with the finger and, on release, animates to one of
 * two rest positions with a Scroller. onTouchEvent turns the raw Y of each move into an
 * incremental scroll and feeds a VelocityTracker, whose Y velocity at ACTION_UP picks the target.
 * Dragging and settling happen only while an OnPanelSlideListener is set. After each invalidate,
 * computeScroll advances the Scroller one frame at a time; scroll() starts the same kind of
 * animation for a distance the caller gives.
 */
package com.fendanex.acorn.widget.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 上下滑动组件
 */
public class SlidePanel extends FrameLayout {
    /**
     * Obtained on the first ACTION_DOWN and released only on ACTION_CANCEL; after ACTION_UP it is
     * kept and cleared on the next down.
     */
    private VelocityTracker mVelocityTracker = null;
    private float mDownX;
    private float mDownY;
    private OnPanelSlideListener mOnPanelSlideListener;
    private int mMinimumVelocity;
    /**
     * Caps the velocity computed on release, in pixels per second.
     */
    private int mMaximumVelocity;
    /**
     * Raw Y of the previous event; 0 means no move has arrived since ACTION_DOWN.
     */
    private float mLastY;
    private Scroller mScroller;

    public SlidePanel(Context context) {
        super(context);
        initial(context);
    }

    public SlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public SlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initial(context);
    }

    public void setOnPanelSlideListener(OnPanelSlideListener onPanelSlideListener) {
        mOnPanelSlideListener = onPanelSlideListener;
    }

    /**
     * Both velocities are scaled to the display density by ViewConfiguration.
     */
    private void initial(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(context);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing a reused tracker drops the samples of the previous gesture.
                if (null == mVelocityTracker) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(ev);
                // Raw coordinates are screen-relative, so scrolling this view's content does not
                // shift them mid-drag.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                // Resetting to 0 makes the first move measure from the down position.
                mLastY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                float mDeltaY = ev.getRawY() - mDownY;
                // The delta is the distance since the previous event: down at 500, then moves to
                // 520 and 530, give deltas 20 and 10.
                if (mLastY == 0) {
                    mLastY = mDownY;
                }
                mDeltaY = ev.getRawY() - mLastY;

                if (null != mOnPanelSlideListener) {
                    // Content scrolls opposite to the finger: dragging down 20 from scrollY 50
                    // gives to = 30, and any result below 0 is clamped to 0.
                    int to = getScrollY() - (int) mDeltaY;

                    if (to < 0) {
                        scrollTo(0, 0);
                    } else if (to < -getHeight()) {
                        scrollTo(0, -getHeight());
                    } else {
                        scrollBy(0, -(int) mDeltaY);
                    }

                }
                // Stored after scrolling so the next move's delta starts from here.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (null != mOnPanelSlideListener) {
                    mOnPanelSlideListener.up();
                }
                mVelocityTracker.addMovement(ev);
                // 1000 makes the velocity pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                int velocity = (int) mVelocityTracker.getYVelocity();
                System.out.println("slide: up ev.getRawY(): " + ev.getRawY() + "velocity: " + velocity);
                if (null != mOnPanelSlideListener) {

                    // A negative Y velocity is an upward fling, which settles at scrollY = height;
                    // otherwise the panel settles at 0. startScroll takes a distance, so with
                    // height 800 and scrollY 300, an upward fling gives to = 500 and a downward
                    // one gives to = -300.
                    int to = velocity < 0 ? getHeight() - getScrollY() : -getScrollY();
                    mScroller.startScroll(0, getScrollY(), 0, to, 300);
                    mOnPanelSlideListener.flingY(velocity);
                    // The redraw calls computeScroll, which steps the animation.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != mOnPanelSlideListener) {
                    mOnPanelSlideListener.cancel();
                }
                // Only a cancel frees the tracker; the next down obtains a new one.
                releaseVelocityTracker();
                break;
        }
        // Consuming the event makes the later events of this gesture reach this view.
        super.onTouchEvent(ev);
        return true;
    }


    /**
     * targetScrollY is used as a distance added to the current scrollY, not as a position: with
     * scrollY 100 and targetScrollY 200, the scroll ends at 300.
     */
    public void scroll(int targetScrollY, int duration) {
        mScroller.startScroll(0, getScrollY(), 0, targetScrollY, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has finished, which ends the
        // invalidate loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
