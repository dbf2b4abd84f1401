/*
 * Pager adapter over a fixed array of fragments given at construction: page i is the i-th argument
 * and the count is the number of arguments, so the order ServiceFragment passes decides which page
 * each tab shows.
 */
package com.fendanex.acorn.page.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class ServicePageAdapter extends FragmentPagerAdapter{

    private Fragment[] fragments;

    public ServicePageAdapter(FragmentManager fm,Fragment...fragments) {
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
