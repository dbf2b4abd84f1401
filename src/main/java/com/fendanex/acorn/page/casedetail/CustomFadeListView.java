/*
 * List view that draws a fading edge only at its top, at full strength, with none at the bottom.
 * It reports each vertical scroll change as a delta to one optional ScrollListener.
 */
package com.fendanex.acorn.page.casedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;

public class CustomFadeListView extends ResetHeaderFooterListView {

    interface ScrollListener {
        void onScrollChanged(int dy);
    }

    private ScrollListener scrollListener;

    public CustomFadeListView(Context context, AttributeSet set) {
        super(context, set);
        readAttributes(set);
    }

    public CustomFadeListView(Context context, AttributeSet set, int style) {
        super(context, set, style);
        readAttributes(set);
    }

    private void readAttributes(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.CustomFadeListView);

        typedArray.getFloat(R.styleable.CustomFadeListView_cfl_fadeRatio, 0.8f);

        // The TypedArray must be recycled after reading, since obtainStyledAttributes hands out
        // pooled arrays.
        typedArray.recycle();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.f;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 1.f;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes the change in scroll offset: positive when the offset grows, negative when it
            // shrinks. Nothing is reported while no listener is set.
            scrollListener.onScrollChanged(t - oldt);
        }
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
