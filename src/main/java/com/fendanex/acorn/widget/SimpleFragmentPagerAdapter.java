/*
 * Pager adapter that serves a fixed array of fragments by index, with optional page titles. The
 * List constructor copies the list into a new array, so later changes to the list are not seen.
 */
package com.fendanex.acorn.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 简单fragment pager适配器
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    
    private String[] titles;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments,String[] titles){
    	this(fm,fragments);
    	this.titles = titles;
    }
    
    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments,String[] titles){
    	this(fm,fragments.toArray(new Fragment[fragments.size()]),titles);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the array throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
    	// Titles may be null or shorter than the fragment array; missing entries fall back to the
    	// superclass title.
    	if(titles != null && position < titles.length){
    		return titles[position];
    	}
    	return super.getPageTitle(position);
    }
}
