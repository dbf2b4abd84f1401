/*
 * Feeds a pager from a fixed array of fragments given at construction. Each position indexes the
 * array directly, and the page count is the array's length.
 */
package com.fendanex.acorn.page.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class TopicPagerAdapter extends FragmentPagerAdapter{

    private Fragment[] fragments;

    public TopicPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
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
