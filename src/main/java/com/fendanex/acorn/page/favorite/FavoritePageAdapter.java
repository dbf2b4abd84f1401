/*
 * Serves a fixed, caller-supplied array of fragments as pager pages: getItem returns the fragment
 * at that index and getCount the array length, so valid positions run from 0 to length minus 1.
 */
package com.fendanex.acorn.page.favorite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fendanex.acorn.widget.FragmentPagerAdapter;

public class FavoritePageAdapter extends FragmentPagerAdapter
{
	private Fragment[] fragments;

	public FavoritePageAdapter(FragmentManager fm, Fragment... fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments[position];
	}

	@Override
	public int getCount()
	{
		return fragments.length;
	}
}
