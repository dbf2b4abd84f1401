/*
 * A LinearLayout that takes a pixel height from code.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutHeightSetter extends LinearLayout {
    public LinearLayoutHeightSetter(Context context) {
        super(context);
    }

    public LinearLayoutHeightSetter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutHeightSetter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Layout params must already exist, for example once the view is added to a parent;
     * requestLayout then applies the new height.
     */
    public void setHeight(int height){
        getLayoutParams().height = height;
        requestLayout();
    }
}
