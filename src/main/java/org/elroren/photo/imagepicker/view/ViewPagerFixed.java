/*
 * Lets a pager go on receiving touch input after the base ViewPager throws
 * IllegalArgumentException while handling it.
 */
package org.elroren.photo.imagepicker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获 ViewPager onInterceptTouchEvent 及 onTouchEvent 抛出的 IllegalArgumentException，
 * 出现异常时返回 false
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerFixed(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false when the super call throws; other exception types are not caught and still
        // propagate.
        boolean handled = false;
        try {
            handled = super.onTouchEvent(ev);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercepted;
    }

}
