/*
 * Draws an arrow drawable below the text, separated by a fixed dp gap, and lets that drawable be
 * swapped by resource id.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class ExpandableMoreTextView extends TextView {

	public ExpandableMoreTextView(Context context) {
		this(context, null);
	}

	public ExpandableMoreTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableMoreTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 10 dp converted to pixels: the gap between the text and the arrow below it.
		float arrowGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getResources().getDrawable(R.drawable.arrow_more));
		this.setCompoundDrawablePadding((int) arrowGap);
	}

	/**
	 * Replaces the bottom drawable and sets the left, top and right drawables to null; the padding
	 * set in init is kept.
	 */
	public void setMoreDrawableReSourceId(int id) {
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getContext().getResources().getDrawable(id));
	}

	@Override
	public boolean post(final Runnable action) {
		// Prints the current line count to standard output, then posts the action unchanged.
		System.out.println("count " + getLineCount());
		return super.post(action);
	}

}
