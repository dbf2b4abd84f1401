/*
 * ViewPager that keeps one page on each side of the current one alive. It can return the view
 * shown at the current item, which it finds through the position tag that CaseDetailPageAdapter
 * sets on each page view.
 */
package com.fendanex.acorn.page.casedetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.R;

public class CaseDetailViewPager extends ViewPager {

    public CaseDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1); 
    }

    public View getCurrentView() {
        int position = getCurrentItem();
        for(int i=0;i<getChildCount();i++) {
            View child = getChildAt(i);
            // A child without the tag throws NullPointerException on unboxing. When no child
            // matches, null is returned.
            if((Integer)child.getTag(R.id.view_position) == position) {
                return child;
            }
        }
        return null;
    }
}
