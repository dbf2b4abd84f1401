/*
 * Expandable list that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, the
 * largest size that fits the spec's size bits. It therefore takes the full height of all its rows
 * and can sit inside a scrolling parent.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ScrollEListView extends ExpandableListView {

    public ScrollEListView(Context context) {
        super(context);
    }

    public ScrollEListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
