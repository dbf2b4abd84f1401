/*
 * Shows a fixed set of pre-built views as ViewPager pages, one page per constructor argument.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("all")
public class DialogMinePagerAdapter extends PagerAdapter {
	public View[] views;
	
	public DialogMinePagerAdapter(View... views) {
		this.views = views;
    }
	
	@Override
    public int getCount() {
	    return views.length;
    }
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the same view instance each time and returns it as the page key, so
		// isViewFromObject can compare by identity and destroyItem can remove it.
		View view = views[position];
		container.addView(view, 0);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
    public boolean isViewFromObject(View view, Object object) {
	    return view == object;
    }
	
}
