/*
 * Vertical scroll view that stops intercepting a gesture when it starts sideways over content that
 * can still scroll horizontally in that direction, so nested horizontal scrollers keep the touch.
 * onInterceptTouchEvent classifies each gesture once, after the finger moves 10 pixels from the
 * down point. canChildScrollHorizontally walks the view tree under that point to decide.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SkipHorizontalScrollView extends ScrollViewExScrollListener {

    private static final int SIDE = 10;

    private static final int MODE_X = 0;

    private static final int MODE_Y = 1;

    private static final int MODE_UNKNOW = 2;

    private MotionEvent mDownMotionEvent;

    /**
     * Gesture class: MODE_UNKNOW until decided, then fixed until up or cancel.
     */
    private int mMode;

    private Rect mRect = new Rect();

    public SkipHorizontalScrollView(Context context) {
        super(context);
    }

    public SkipHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkipHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isHandled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a copy of the down event for later distance checks, since the passed event
                // object can be reused after this call.
                mDownMotionEvent = MotionEvent.obtain(ev);
                mMode = MODE_UNKNOW;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_UNKNOW;
                mRect.setEmpty();
                if (mDownMotionEvent != null) {
                    mDownMotionEvent.recycle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode != MODE_UNKNOW)
                    break;
                // Horizontal drift is checked first, so a diagonal move of 10 or more on both axes
                // counts as horizontal. Moving left asks about direction 1, content scrolling
                // further right. Adding this view's left and top puts the down point in the
                // parent's coordinates, as canChildScrollHorizontally expects.
                if (Math.abs(ev.getX() - mDownMotionEvent.getX()) >= SIDE) {
                    if (canChildScrollHorizontally(this, new Point((int) mDownMotionEvent.getX() + getLeft(), (int) mDownMotionEvent.getY() + getTop()), ev.getX() < mDownMotionEvent.getX() ? 1 : -1)) {
                        mMode = MODE_X;
                    } else {
                        mMode = MODE_Y;
                    }
                    break;
                }
                // A vertical gesture: the first child receives a cancel built from the down event,
                // so it drops any pressed state while this view takes over scrolling.
                if (Math.abs(ev.getY() - mDownMotionEvent.getY()) >= SIDE) {
                    mMode = MODE_Y;
                    if (getChildCount() > 0) {
                        View child = getChildAt(0);
                        MotionEvent event = MotionEvent.obtain(mDownMotionEvent);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        child.dispatchTouchEvent(event);
                        event.recycle();
                    }
                    break;
                }
                break;
        }

        // Interception is refused outright only in MODE_X; otherwise ScrollView decides as usual.
        if (mMode != MODE_X) {
            isHandled = super.onInterceptTouchEvent(ev);
        }
        return isHandled;
    }

    /**
     * Takes pt in the coordinates of v's parent. Subtracting v's position and adding its scroll
     * gives content coordinates. The method then recurses into the first child, in index order,
     * whose hit rect contains the point. It returns true if v or any view on that path can scroll
     * in the given direction.
     */
    private boolean canChildScrollHorizontally(View v, Point pt, int direction) {
        if (ViewCompat.canScrollHorizontally(v, direction)) {
            return true;
        }
        boolean can = false;
        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            Point temp = new Point(pt);
            temp.offset(-v.getLeft(), -v.getTop());
            temp.offset(parent.getScrollX(), parent.getScrollY());
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                child.getHitRect(mRect);
                if (mRect.contains(temp.x, temp.y)) {
                    can = canChildScrollHorizontally(child, temp, direction);
                    break;
                }
            }
        }
        if (!can)
            can = ViewCompat.canScrollHorizontally(v, direction);
        return can;
    }
}
