/*
 * Clips the text to maxLine lines while the layout height is non-positive, and shows an optional
 * expand button when the full text is taller than that. onMeasure keeps the full text height in
 * measureHeight and records in canStretch whether clipping happened. expand and collapse then
 * animate the height between the clipped and full heights, using an ObjectAnimator that calls
 * setLayoutHeight. setText puts the height back to wrap-content so new text is measured and
 * clipped again.
 */
package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class ExpandableTextView extends TextView {

	private Animator animator;
	private int maxHeight;
	private int maxLine;
	private View relativeExpandButton;
	/** 计算的到文字高度 */
	private int measureHeight;
	private boolean canStretch;

	public ExpandableTextView(Context context) {
		super(context);
		initAttr(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttr(context, attrs);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttr(context, attrs);
	}

	public void setRelativeExpandButton(View relativeExpandButton) {
		this.relativeExpandButton = relativeExpandButton;
	}

	private void initAttr(Context context, AttributeSet attrs) {
		if (attrs == null) {
			maxHeight = 150;
		}
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// The line limit defaults to 8. Worked example with a line height of 40 and top and bottom
		// padding of 10 each: 8 × 40 + 20 = 340.
		maxLine = arr.getInteger(R.styleable.ExpandableTextView_etv_maxLine, 8);
		maxHeight = maxLine * getLineHeight() + this.getPaddingTop() + this.getPaddingBottom();
		arr.recycle();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		if (getLayoutParams() != null) {
			getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int mLineYDelta = 0;
		// A non-positive height covers WRAP_CONTENT, MATCH_PARENT and 0. Once setLayoutHeight
		// assigns a positive height, this block is skipped and the view keeps the exact animated
		// height.
		if (getLayoutParams().height <= 0) {
			if (getLayout() != null) {
				// Adds the layout's extra bottom padding minus its top padding, so the last
				// allowed line is not cut off.
				mLineYDelta = getLayout().getBottomPadding() - getLayout().getTopPadding();
				maxHeight = maxLine * getLineHeight() + this.getPaddingTop() + this.getPaddingBottom() + mLineYDelta;
			}
			if (getMeasuredHeight() > maxHeight) {
				canStretch = true;
				measureHeight = getMeasuredHeight();
				// The measured height is clamped to the limit, and the unclamped height stays in
				// measureHeight as the target for expand.
				setMeasuredDimension(getMeasuredWidth(), maxHeight);
				if (relativeExpandButton != null)
					relativeExpandButton.setVisibility(View.VISIBLE);
			} else {
				canStretch = false;
				if (relativeExpandButton != null)
					relativeExpandButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * ObjectAnimator finds this setter from the property name "layoutHeight", so the method name
	 * must stay as it is.
	 */
	public void setLayoutHeight(int layoutHeight) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = layoutHeight;
			requestLayout();
		}

	}

	public void collapse() {
		// Does nothing unless the last clipping measure found the text taller than the limit.
		if (canStretch) {
			if (animator != null) {
				animator.cancel();
			}
			animator = getStretchAnimator(maxHeight);
			animator.start();
		}
	}

	public void expand() {
		if (canStretch) {
			if (animator != null) {
				animator.cancel();
			}
			animator = getStretchAnimator(measureHeight);
			animator.start();
		}
	}

	public boolean isExpand() {
		// Judged from the current drawn height, so any height above the limit counts as expanded,
		// including heights partway through an animation.
		return getHeight() > maxHeight;
	}

	private Animator getStretchAnimator(int endHeight) {
		Animator animator = ObjectAnimator.ofInt(this, "layoutHeight", getHeight(), endHeight);
		// The duration is 10 ms per dp of difference between the full and clipped heights, capped
		// at 300 ms. Worked example at density 2: a 60 px difference is 30 dp, giving 300 ms, and
		// a 20 px difference is 10 dp, giving 100 ms. Both directions use the same duration.
		animator.setDuration(Math.min(((int) ((measureHeight - maxHeight) / this.getResources().getDisplayMetrics().density)) * 10, 300));
		return animator;
	}
}
