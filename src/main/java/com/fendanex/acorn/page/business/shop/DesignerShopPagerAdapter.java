/*
 * Serves a fixed list of page views to a ViewPager and uses each view itself as the key for its
 * page.
 */
package com.fendanex.acorn.page.business.shop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DesignerShopPagerAdapter extends PagerAdapter
{
  private List<View> pages;

  public DesignerShopPagerAdapter(List<View> pages)
  {
    this.pages = pages;
  }

  @Override
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView(this.pages.get(position));
  }

  @Override
  public void finishUpdate(View container)
  {
  }

  @Override
  public int getCount()
  {
    return this.pages.size();
  }

  @Override
  public Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView(this.pages.get(position), 0);
    return this.pages.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // Removes the view passed as the key; because keys are the pages themselves, this removes the
    // same view as the position-based overload above.
    container.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
