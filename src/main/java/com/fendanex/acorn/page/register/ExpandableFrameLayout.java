/*
 * Animates this frame's height between zero and a remembered expanded height by driving its layout
 * params through ObjectAnimator. collpse() and expand() each cancel any running animation and
 * start a 300 ms animator from the current measured height, which repeatedly calls
 * setLayoutHeight. That setter records the original layout height on its first call, so expand()
 * needs at least one earlier setLayoutHeight or animation step to have a target.
 */
package com.fendanex.acorn.page.register;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandableFrameLayout extends FrameLayout {
	public ExpandableFrameLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * The one running height animation, kept so a new collapse or expand can cancel it instead of
	 * both animators writing the height at once.
	 */
	private Animator heightAnimator;
	/**
	 * Stays 0 until setLayoutHeight first runs, and then holds the layout-param height read at
	 * that moment.
	 */
	private int expandedHeight;

	public void collpse() {
		if (heightAnimator != null) {
			heightAnimator.cancel();
		}
		heightAnimator = createHeightAnimator(0);
		heightAnimator.start();
	}

	public void expand() {
		if (heightAnimator != null) {
			heightAnimator.cancel();
		}
		heightAnimator = createHeightAnimator(expandedHeight);
		heightAnimator.start();
	}

	/**
	 * Reads the measured height, so it stays true during a collapse animation until the height
	 * actually reaches 0.
	 */
	public boolean isExpand() {
		return getHeight() > 0;
	}

	private Animator createHeightAnimator(int height) {
		// ObjectAnimator resolves the "layoutHeight" property to setLayoutHeight; starting from
		// getHeight() lets a reversed animation continue from wherever the last one stopped.
		Animator animator = ObjectAnimator.ofInt(this, "layoutHeight",
				getHeight(), height);
		animator.setDuration(300);
		return animator;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// Setter for the "layoutHeight" property animated by ObjectAnimator;
	// the first call remembers the original height for expand().
	public void setLayoutHeight(int height) {
		if (expandedHeight == 0) {
			expandedHeight = getLayoutParams().height;
		}
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = height;
			requestLayout();
		}
	}
}
