package com.fendanex.acorn.widget.cardviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The card pager: a ViewPager whose paging direction is set in code, and whose page transforms can
 * be re-applied on demand (pageScrolled) after a page was added outside a scroll.
 */
public class OrientedViewPager extends ViewPager {

    public enum Orientation {
        HORIZONTAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;

    public OrientedViewPager(Context context) {
        super(context);
    }

    public OrientedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Reports the scroll at xpos as the pager does while scrolling: the page listeners are told and
     * the page transformer is applied to every page again. Pages are one client width plus the page
     * margin apart.
     */
    public void pageScrolled(int xpos) {
        int pageWidthWithMargin = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        if (pageWidthWithMargin <= 0) {
            onPageScrolled(0, 0, 0);
            return;
        }
        int position = xpos / pageWidthWithMargin;
        int offsetPixels = xpos - position * pageWidthWithMargin;
        onPageScrolled(position, (float) offsetPixels / pageWidthWithMargin, offsetPixels);
    }
}
