/*
 * Animates each row the first time it appears below the last animated position: the row starts
 * shifted down by the height field, tilted 10° about the X axis and half transparent, then eases
 * into place with no delay. The duration falls as scroll speed rises, capped at 500 ms. Subclasses
 * supply rows through getRowView.
 */
package com.fendanex.acorn.widget.googlelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract class GPlusListAdapter extends GenericBaseAdapter {

	public GPlusListAdapter(Context context,
			SpeedScrollListener scrollListener, List<? extends Object> arrayList) {
		super(context, scrollListener, arrayList);
	}

	@Override
	protected void defineInterpolator() {
		interpolator = new DecelerateInterpolator();
	}

	@Override
	public View getAnimatedView(int position, View convertView, ViewGroup parent) {
		animatedRow = getRowView(position, convertView, parent);
		if (animatedRow != null) {
			if (!positionsMapper.get(position) && position > previousPostition) {
				// The listener is read without a null check, so this adapter needs a non-null
				// SpeedScrollListener.
				speed = scrollListener.getSpeed();
				// Example: speed 100 gives 150 ms; speed 10 gives 1500 ms, which the cap cuts to
				// 500; speeds under 1 take 500 ms.
				animDuration = (int) speed== 0 ? 500 : (long) (1d / speed * 15000d);
				if(animDuration > 500l){
					animDuration = 500l;
				}
				previousPostition = position;
				animatedRow.setTranslationX(0);
				animatedRow.setTranslationY(height);
				animatedRow.setRotationX(10f);
				animatedRow.setAlpha(0.5f);

				// The animation also returns rotationY and scale to their defaults, whatever
				// values the reused view held.
				animatedRow.animate().rotationX(0f).rotationY(0f).translationX(0)
				.translationY(0).setDuration(animDuration)
				.scaleX(1f).scaleY(1f)
				.alpha(1)
				.setInterpolator(interpolator).setStartDelay(0).start();
				positionsMapper.put(position, true);
			}
		}
		return animatedRow;
	}
	/**
	 * @return the view
	 */
	protected abstract View getRowView(int position, View convertView, ViewGroup parent);
}
