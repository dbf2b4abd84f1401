package com.fendanex.acorn.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The tab strip of the app's paged screens; callers use it as a design-library TabLayout
 * (setupWithViewPager, getTabAt(..).setCustomView).
 */
public class ExTabLayout extends TabLayout {

    public ExTabLayout(Context context) {
        super(context);
    }

    public ExTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
