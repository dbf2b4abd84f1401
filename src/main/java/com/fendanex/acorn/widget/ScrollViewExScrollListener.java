/*
 * Vertical ScrollView that forwards the new top offset of each scroll change to one optional
 * listener, set through setOnScrollChangedListener or the public field.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExScrollListener extends ScrollView {

    public interface ScrollListener {
        void onScrollChanged(int y);
    }

    public ScrollListener mListener;

    public ScrollViewExScrollListener(Context context) {
        super(context);
    }

    public ScrollViewExScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExScrollListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollChangedListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener receives only the vertical offset t, in pixels, after the superclass has
        // processed the change; a null listener is skipped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(t);
        }
    }
}
