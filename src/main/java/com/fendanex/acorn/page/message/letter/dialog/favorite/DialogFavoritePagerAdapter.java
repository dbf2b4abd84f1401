/*
 * A pager adapter over a fixed set of pre-built views, one page per view, in the order given.
 */
package com.fendanex.acorn.page.message.letter.dialog.favorite;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DialogFavoritePagerAdapter extends PagerAdapter {

	private View[] views;

	public DialogFavoritePagerAdapter(View... views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = views[position];
		// The same view object is re-added each time, so destroyItem must detach it first, because
		// a View can have only one parent.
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
