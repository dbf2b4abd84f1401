package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener, on every scroll, whether the bottom of its content has been
 * reached.
 */
public class SmartScrollView extends ScrollView {

    /** Called on each scroll with whether the content's bottom is in view. */
    public interface ScrollListener {
        void onScrollChanged(boolean isBottomArrived);
    }

    private ScrollListener listener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            listener.onScrollChanged(t + getHeight() - getPaddingBottom() >= child.getMeasuredHeight());
        }
    }
}
