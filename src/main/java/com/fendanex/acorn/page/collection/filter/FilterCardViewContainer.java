/*
 * A FrameLayout that expects a FilterCardView as its first child and passes transition values
 * straight to it.
 */
package com.fendanex.acorn.page.collection.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FilterCardViewContainer extends FrameLayout {
    private FilterCardView cardView;

    public FilterCardViewContainer(Context context) {
        super(context);
    }

    public FilterCardViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCardViewContainer(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Assigned only after inflation. setTransition needs this to have run, and needs child 0
        // to be a FilterCardView.
        cardView = ((FilterCardView) getChildAt(0));
    }

    public void setTransition(float t) {
        cardView.setTransition(t);
    }
}
