/*
 * Feeds a pager 30 positions that all map onto 3 real fragments through position % 3, so swiping
 * seems endless. instantiateItem and destroyItem fold the position before delegating. finishUpdate
 * silently jumps the pager from either end to a position that shows the same page.
 */
package com.fendanex.acorn.widget.cardviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * These sizes are static and shared by every instance; each constructor call resets them to 3
     * and 30.
     */
    private static int FAKE_BANNER_SIZE = 100;
    private static int DEFAULT_BANNER_SIZE = 5;
    private List<Fragment> fragments = new ArrayList<>();

    private OrientedViewPager mViewPager;
    private int itemPosition = -1;

    public ContentFragmentAdapter(FragmentManager fm, List<Fragment> fragments, OrientedViewPager viewPager) {
        super(fm);
        this.fragments = fragments;
        this.mViewPager = viewPager;
        // The list must hold at least 3 fragments, since getItem only gets indexes 0 to 2.
        DEFAULT_BANNER_SIZE = 3;
        FAKE_BANNER_SIZE = DEFAULT_BANNER_SIZE * 10;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % DEFAULT_BANNER_SIZE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Several pager positions share one real page, and the pager may destroy an old position
        // before it creates the new one; so the page stays while another position within the
        // offscreen limit of the current one maps to it.
        int current = mViewPager.getCurrentItem();
        int limit = mViewPager.getOffscreenPageLimit();
        // Example: with 30 pages, a limit of 1 and current item 4, destroying position 1 finds i =
        // 4 (4 % 3 == 1 % 3) and returns without destroying.
        for (int i = Math.max(0, current - limit); i <= Math.min(getCount() - 1, current + limit); i++) {
            if (i != position && i % DEFAULT_BANNER_SIZE == position % DEFAULT_BANNER_SIZE) {
                return;
            }
        }
        super.destroyItem(container, position % DEFAULT_BANNER_SIZE, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        int currentItem = mViewPager.getCurrentItem();
        // From 0 the pager jumps to 3, and from 29 to 2. Since 0 % 3 == 3 % 3 and 29 % 3 == 2 % 3,
        // the same page stays on screen, and passing false means no animation.
        if (currentItem == 0) {
            currentItem = DEFAULT_BANNER_SIZE;

            mViewPager.setCurrentItem(currentItem, false);
        } else if (currentItem == FAKE_BANNER_SIZE - 1) {
            currentItem = DEFAULT_BANNER_SIZE - 1;
            mViewPager.setCurrentItem(currentItem, false);
        }

        super.finishUpdate(container);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return FAKE_BANNER_SIZE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // The default -1 equals PagerAdapter.POSITION_UNCHANGED. setItemPosition changes the
        // answer for every page at once.
        return getItemPosition();
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
