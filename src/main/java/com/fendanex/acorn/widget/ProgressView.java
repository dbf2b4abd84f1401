/*
 * An ImageView that plays R.anim.progress_anim in discrete steps, 12 frames over 1000 ms by
 * default. startLoading starts it. loadingComplete(true) stops it at once, while
 * loadingComplete(false) only clears the flag, and the repeat listener then cancels at the next
 * cycle boundary.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.fendanex.acorn.R;

public class ProgressView extends ImageView {

	private Animation anim;
	private Boolean loading = false;
	
	public ProgressView(Context context) {
		super(context);
		init();
	}

	public ProgressView(Context context,AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		setAnimation(12, 1000);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAnimation(final int frameCount, int duration) {
		// Each call builds a new animation, and a running one keeps playing until startLoading
		// applies the new one.
		anim = AnimationUtils.loadAnimation(getContext(), R.anim.progress_anim);
		anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (!loading) {
                    // The cancel happens when a cycle ends, so the image stops at a whole frame.
                    anim.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
		
		// 按帧数跳变的插值器
		anim.setInterpolator(new Interpolator() {
			@Override
			public float getInterpolation(float input) {
				// For example, with 12 frames an input of 0.49 gives floor(5.88)/12 = 5/12, and
				// 0.5 gives 6/12. The output holds between steps, so the image ticks instead of
				// turning smoothly.
				return (float) Math.floor(frameCount * input) / frameCount;
			}
		});
	}

	public Boolean isLoading() {
		return loading;
	}

	public void startLoading() {
		startAnimation(anim);
		loading = true;
	}
	
	public void loadingComplete(boolean immediately) {
		loading = false;
		if (immediately) {
            anim.cancel();
            clearAnimation();
		}
	}
}
