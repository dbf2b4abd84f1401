/*
 * Pager adapter over a fixed fragment array that serves fragments by position and reports a count
 * shortened by countOffset.
 */
package com.fendanex.acorn.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * ViewPager的Adapter
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

  private int countOffset = 0;

  private Fragment[] mFragments;

  public ViewPagerAdapter(FragmentManager fm, Fragment... fragments) {
      super(fm);
      this.mFragments = fragments;
  }

  public ViewPagerAdapter(FragmentManager fm, int countOffset, Fragment... fragments) {
    this(fm, fragments);
    this.countOffset = countOffset;
  }

  @Override public Fragment getItem(int position) {
    return mFragments[position];
  }

  /**
   * The last countOffset fragments are never requested. For example, 4 fragments with an offset of
   * 1 give a count of 3, so index 3 is not shown.
   */
  @Override public int getCount() {
    return mFragments.length - countOffset;
  }

}
