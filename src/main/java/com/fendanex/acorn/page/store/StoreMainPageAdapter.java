/*
 * Serves a fixed array of fragments to a pager: the array given to the constructor is indexed
 * directly by position, and the page count is its length.
 */
package com.fendanex.acorn.page.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class StoreMainPageAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public StoreMainPageAdapter(FragmentManager fm, Fragment... frags) {
        super(fm);
        fragments = frags;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

}
