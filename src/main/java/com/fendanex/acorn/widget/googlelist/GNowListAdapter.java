/*
 * Animates each row the first time it appears below the last animated position. The row starts
 * shifted down by the height field, pushed sideways by width/1.2, tilted ±50° and fully
 * transparent, then eases back into place after a 500 ms delay. Faster scrolling shortens the
 * animation, up to a cap of 500 ms. Subclasses build rows through getRowView, and the inherited
 * state shared with GenericBaseAdapter records which positions have already animated.
 */
package com.fendanex.acorn.widget.googlelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract  class GNowListAdapter extends GenericBaseAdapter {

	public GNowListAdapter(Context context, SpeedScrollListener scrollListener, List<? extends Object> arrayList) {
		super(context, scrollListener, arrayList);
	}

	/**
	 * With no scroll listener the speed stays 0, so every animation lasts 500 ms.
	 */
	public GNowListAdapter(Context context, List<? extends Object> arrayList) {
		super(context, null, arrayList);
	}

	@Override
	protected void defineInterpolator() {
		interpolator = new DecelerateInterpolator();		
	}

	@Override
	protected  View getAnimatedView(int position, View convertView, ViewGroup parent) {
		animatedRow = getRowView(position, convertView, parent);
		if (animatedRow != null) {
			// Rows that have already animated, and rows at or above the last animated position,
			// are returned as they are, so scrolling back up shows them without animation.
			if (!positionsMapper.get(position) && position > previousPostition) {
				speed = 0;
				if(scrollListener!=null){
					speed = scrollListener.getSpeed();
				}
				// Duration is 15000 divided by the speed: speed 60 gives 250 ms, speed 20 gives
				// 750 ms, which the cap below cuts to 500. Speeds under 1 truncate to 0 and take
				// 500 ms.
				animDuration = (int) speed== 0 ? 500 : (long) (1d / speed * 15000d);
				if(animDuration > 500l){
					animDuration = 500l;
				}
				previousPostition = position;
				animatedRow.setTranslationY(height);
				animatedRow.setPivotX(width/2);
				animatedRow.setPivotY(height/2);
				animatedRow.setAlpha(0);


				// Even positions enter from the left and odd ones from the right, each with the
				// opposite tilt.
				if (position % 2 == 0) {
					animatedRow.setTranslationX(- (width / 1.2f));
					animatedRow.setRotation(50f);
				} else {
					animatedRow.setTranslationX(width / 1.2f);
					animatedRow.setRotation(-50f);						
				}

				animatedRow.animate().rotation(0f).translationX(0).translationY(0).setDuration(animDuration).alpha(1)
				.setInterpolator(interpolator).setStartDelay(500).start();
				positionsMapper.put(position, true);
			}
		}
		return animatedRow;
	}

	protected abstract View getRowView(int position, View convertView,
			ViewGroup parent) ;

}
