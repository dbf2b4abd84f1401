/*
 * Serves a fixed array of prebuilt page views to a ViewPager, adding a view to the container when
 * its position is needed and removing it when it is paged out.
 */
package com.fendanex.acorn.page.dialog.favorite;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DialogFavoritePagerAdapter extends PagerAdapter
{
    public View[] pages;

    public DialogFavoritePagerAdapter(View... pages)
    {
        this.pages = pages;
    }

    @Override
    public int getCount()
    {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The view itself is the page key, so isViewFromObject compares by identity and the same
        // instance is re-added each time.
        View view = pages[position];
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
