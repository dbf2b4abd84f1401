/*
 * Lays out text tags left to right and wraps them into rows, like a flow layout. setData moves the
 * current TextViews into a queue and reuses them for the new strings, creating and styling new
 * ones only when the queue runs out. onMeasure both measures and positions every child, storing
 * the bounds on the child itself. onLayout then only applies those stored bounds, so it relies on
 * the measure pass having run first.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TagTable extends ViewGroup {
	private int				paddingHorizontal;
	private int				paddingVertical;
	private int				tagHeight;
	/**
	 * Holds detached tag views waiting for reuse. Text size, gravity and color are set only when a
	 * view is created, so reused views keep that styling.
	 */
	private Queue<TextView>	recycledTags	= new LinkedList<TextView>();

	public TagTable(Context context) {
		super(context);
		initDimens();
	}

	public TagTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimens();
	}

	public TagTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDimens();
	}

	private void initDimens() {
		paddingHorizontal = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
				.getDisplayMetrics());
		paddingVertical = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
				.getDisplayMetrics());
		tagHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
	}

	/**
	 * Children are removed from last to first so that indexes stay valid during removal; each
	 * removed view is queued for reuse.
	 */
	public void setData(List<String> tagData) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			TextView tag = (TextView)getChildAt(i);
			removeView(tag);
			recycledTags.offer(tag);
		}

		for (int i = 0; i < tagData.size(); i++) {
			TextView tagView = recycledTags.poll();
			if (tagView == null) {
				tagView = new TextView(getContext());
				tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tagView.setGravity(Gravity.CENTER);
				tagView.setTextColor(getResources().getColor(R.color.theme_orange));
			}
			tagView.setText(tagData.get(i));
			// The tag of each view holds its index in tagData.
			tagView.setTag(i);
			addView(tagView, LayoutParams.WRAP_CONTENT, tagHeight);
		}
	}

	public void setOnTagClickListener(android.view.View.OnClickListener onTagClickListener) {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureMode = MeasureSpec.getMode(widthMeasureSpec);
		// Rows are wrapped against a fixed width, so any width mode other than EXACTLY throws.
		if (measureMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("width measure mode is wrong");
		}

		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int itemWidth = maxWidth;
		int itemHeight = tagHeight;

		int wSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST);
		int hSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);

		int totalWidth = 0;
		int totalHeight = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View tag = getChildAt(i);
			tag.measure(wSpec, hSpec);
			int childWidth = tag.getMeasuredWidth();
			int childHeight = tag.getMeasuredHeight();

			// The check includes the trailing gap. Example at density 1, with a width of 300 and
			// three 100px tags: the first tag sits at 0 and the second at 112. For the third, 224
			// + 100 + 12 = 336 > 300, so it starts a new row at top 27 (15 + 12). The last tag
			// closes its row, giving a height of 54.
			if (totalWidth + childWidth + paddingHorizontal > maxWidth) {
				totalWidth = 0;
				totalHeight += childHeight + paddingVertical;
			}

			tag.setTop(totalHeight);
			tag.setLeft(totalWidth);
			tag.setBottom(totalHeight + childHeight);
			tag.setRight(totalWidth + childWidth);

			totalWidth = totalWidth + childWidth + paddingHorizontal;
			// Closes the final row; with no children the height stays 0.
			if (i == getChildCount() - 1) {
				totalHeight += childHeight + paddingVertical;
			}
		}

		setMeasuredDimension(maxWidth, totalHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			System.out.println("position:" + i + "left:" + child.getLeft() + ",right:" + child.getRight() + ",top:"
					+ child.getTop() + ",bottom:" + child.getBottom());
			child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
	}

}
