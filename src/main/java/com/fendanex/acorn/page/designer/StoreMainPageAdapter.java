/*
 * Pager adapter that serves, by position, a fixed set of fragments given at construction.
 */
package com.fendanex.acorn.page.designer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class StoreMainPageAdapter extends FragmentPagerAdapter {
    /**
     * getItem indexes this array directly, so positions must run from 0 to length minus 1;
     * getCount reports its length.
     */
    private Fragment mFragments[];

    public StoreMainPageAdapter(FragmentManager fm, Fragment... mDataFragments) {
        super(fm);
        mFragments = mDataFragments;

    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

}
