package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout form of LinearLayoutHeightSetter: its height can be set (and animated through
 * ObjectAnimator "height").
 */
public class FrameLayoutHeightSetter extends FrameLayout {
    public FrameLayoutHeightSetter(Context context) {
        super(context);
    }

    public FrameLayoutHeightSetter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutHeightSetter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeight(int height){
        getLayoutParams().height = height;
        requestLayout();
    }
}
