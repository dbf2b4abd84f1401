/*
 * A list view that reports whether it can still scroll: upward only when its first item is not
 * both shown and flush with the top, downward only when its last item is not both shown and flush
 * with the bottom, and never when it has no children.
 */
package com.fendanex.acorn.page.service;

import android.content.Context;
import android.util.AttributeSet;

import com.fendanex.acorn.widget.BottomRequestMoreListView;

public class ListView4ScrollableLinearLayout extends BottomRequestMoreListView {

    public ListView4ScrollableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean can = true;

        if (this.getChildCount() > 0) {
            if (direction < 0) {
                boolean first = this.getFirstVisiblePosition() == 0;
                boolean top = this.getChildAt(0).getTop() == 0;
                if (first && top) {
                    can = false;
                }
            } else {
                // For example, a first visible position of 10 with 5 children among 15 items means
                // the last item is on screen.
                boolean last = this.getFirstVisiblePosition() + this.getChildCount() == this.getCount();
                boolean bottom = this.getChildAt(this.getChildCount() - 1).getBottom() == this.getHeight();
                if (last && bottom) {
                    can = false;
                }
            }
        } else {
            can = false;
        }

        return can;
    }

}
