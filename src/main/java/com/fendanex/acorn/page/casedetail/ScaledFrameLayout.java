/*
 * Lets each child measure up to the screen size held in MLApplication, whatever this frame's own
 * size. Each child is then placed at the top-left corner with its measured size, so a child can be
 * larger than the frame.
 */
package com.fendanex.acorn.page.casedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.widget.RectLayout;

public class ScaledFrameLayout extends FrameLayout implements RectLayout.RectLayoutListener {

    public ScaledFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++)
            {
            View v = getChildAt(i);
            // Padding, margins and gravity are not applied; every child starts at (0, 0).
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        // AT_MOST caps each child at the screen dimensions but lets it pick any smaller size.
        int widthSpec = MeasureSpec.makeMeasureSpec(MLApplication.screenWidth,
            MeasureSpec.AT_MOST), heightSpec = MeasureSpec.makeMeasureSpec(
            MLApplication.screenHeight, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(widthSpec, heightSpec);

    }
}
