/*
 * Contract for a pager indicator that also receives page-change events, with methods to bind a
 * ViewPager, jump to a page and refresh.
 */
package com.fendanex.acorn.face;

import android.support.v4.view.ViewPager;

/**
 * Page indicator interface
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
