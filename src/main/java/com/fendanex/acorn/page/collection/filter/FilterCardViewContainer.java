package com.fendanex.acorn.page.collection.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that forwards parallax to the card it wraps.
 */
public class FilterCardViewContainer extends FrameLayout {
    private FilterCardView cardView;

    public FilterCardViewContainer(Context paramContext) {
        super(paramContext);
    }

    public FilterCardViewContainer(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public FilterCardViewContainer(Context paramContext, AttributeSet paramAttributeSet,
                                   int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a FilterCardView. With no child this is null and setTransition
        // would fail.
        cardView = ((FilterCardView) getChildAt(0));
    }

    public void setTransition(float t) {
        cardView.setTransition(t);
    }
}
