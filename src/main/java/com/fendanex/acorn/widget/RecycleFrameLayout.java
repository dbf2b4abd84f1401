/*
 * A FrameLayout whose onDraw catches and drops any Exception thrown while drawing its own content;
 * children are drawn in dispatchDraw, outside this catch.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecycleFrameLayout extends FrameLayout {

	public RecycleFrameLayout(Context context) {
		super(context);
	}

	public RecycleFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecycleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		try{
			super.onDraw(canvas);
		}catch (Exception e) {
		}
	}
}
