package com.fendanex.acorn.widget;

import android.support.v4.app.FragmentManager;

/**
 * The pager adapter of fragment pages the app's pagers extend: the support library's
 * FragmentPagerAdapter (pages kept attached, created once by getItem).
 */
public abstract class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
