/*
 * ViewPager that prints a line to standard output on every overscroll and otherwise keeps the base
 * behavior.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Logging only; the call then passes to ViewPager unchanged.
        System.out.println("onOverScrolled");
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
