/*
 * Stacks a ViewPager of face pages over a centered circle page indicator in one frame. setAdapter
 * gives the pager its adapter and then binds the indicator to that pager.
 */
package com.fendanex.acorn.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * View contains viewpager and indicator for smilies updating.
 */
public class SmileyPanel extends FrameLayout {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    public SmileyPanel(Context context) {
        super(context);
        initView();
    }

    public SmileyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public CirclePageIndicator getIndicator() {
        return indicator;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    private void initView() {
        // add viewpager
        viewPager = new ViewPager(getContext());
        LayoutParams vp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The same 20dp is the pager's bottom margin and the indicator's height, so the indicator
        // fills exactly the strip below the pages without overlapping them.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        vp.bottomMargin = pixels;
        addView(viewPager, vp);

        // add page indicator
        indicator = new CirclePageIndicator(getContext());
        indicator.setPageColor(0x55000000);
        indicator.setCentered(true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
        // Pins the indicator strip to the bottom edge, centered horizontally.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(indicator, params);
    }
}
