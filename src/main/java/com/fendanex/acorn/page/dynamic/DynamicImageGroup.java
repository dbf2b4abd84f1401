/*
 * Shows a list of image URLs as square ImageViews. One image gets the larger fixed size. Two or
 * more are placed three per row, with equal widths derived from the measured width and a fixed 3dp
 * gap. setData replaces the children and starts each load through the passed ImageWorker.
 * onMeasure then sizes the children and derives the height from the row count, and onLayout places
 * them left to right, wrapping after every third. A click on any child reaches the registered
 * OnImageClickListener with that child's index, read back from its view tag.
 */
package com.fendanex.acorn.page.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.ImageWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;

import java.util.List;

public class DynamicImageGroup extends ViewGroup {

	private CustomDisplayConfig displayConfig;
	private int imageSize;
	private int singleImageSize;
	private int placeholderColor;
	private int spacing;
	private int itemWidth;
	private List<String> imageUrls;
	private OnImageClickListener imageClickListener;

	public DynamicImageGroup(Context context) {
		super(context);
		init();
	}

	public DynamicImageGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DynamicImageGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		displayConfig = new CustomDisplayConfig();
		displayConfig.setRawUrl(true);

		// Shown as the child's background until its bitmap is drawn over it.
		placeholderColor = getResources().getColor(R.color.ALBaseColorBackgourd);
		// 3dp converted to pixels and truncated by the cast, e.g. density 2.75 gives 8.25, stored
		// as 8.
		spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f,
				getResources().getDisplayMetrics());
		imageSize = getResources().getDimensionPixelSize(R.dimen.ALBaseViewHeightS);
		singleImageSize = getResources().getDimensionPixelSize(R.dimen.ALBaseViewHeightL);
	}

	public void setData(List<String> imageUrls, ImageWorker bitmapWorker) {
		// Old children are dropped before the new list is built, so calling setData again never
		// accumulates images.
		removeAllViewsInLayout();

		this.imageUrls = imageUrls;
		for (int i = 0; i < imageUrls.size(); i++) {
			String imageUrl = imageUrls.get(i);

			ImageView item = new ImageView(getContext());
			item.setBackgroundColor(placeholderColor);
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.setOnClickListener(itemClickListener);
			// The position is stored on the view so the single shared click listener can report
			// which image was tapped.
			item.setTag(R.id.view_tag_key, i);

			bitmapWorker.loadImage(item, imageUrl, displayConfig);

			// The size depends on the list's total size, not on i, so only a one-element list gets
			// the larger square.
			addView(item, this.imageUrls.size() == 1 ? new LayoutParams(singleImageSize, singleImageSize)
					: new LayoutParams(imageSize, imageSize));
		}
	}
	
	private OnClickListener itemClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImageView imageView = (ImageView) v;
			int index = (Integer) imageView.getTag(R.id.view_tag_key);
			
			if (imageClickListener != null) {
				imageClickListener.onImageClick(DynamicImageGroup.this, imageView, imageUrls, index);
			}
		}
	};

	public void setOnImageClickListener(OnImageClickListener listener) {
		imageClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int childWidthSpec;
		int childHeightSpec;
		int childCount = getChildCount();
		// A single child is measured from its own LayoutParams, which setData gives a
		// singleImageSize square.
		if (childCount == 1) {
			// 只有一张图片时按布局参数的尺寸显示
			LayoutParams params = getChildAt(0).getLayoutParams();
			if (params == null) {
				// 如果没有布局参数，则按一个单独图片显示
				childWidthSpec = MeasureSpec.makeMeasureSpec(singleImageSize, MeasureSpec.AT_MOST);
				childHeightSpec = childWidthSpec;
			} else {
				childWidthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
				childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
			}
		} else {
			// 多张图片时按三等分计算尺寸，上下左右都是3DP的间距
			itemWidth = (getMeasuredWidth() - spacing * 2) / 3;
			childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
			childHeightSpec = childWidthSpec;
		}

		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}

		int count = getChildCount();
		// The width is taken from the spec size whatever its mode, so the group fills the space it
		// is offered.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = 0;
		if (count == 0) {
			// 如果没有图，高为0
		} else if (count > 1) {
			// 如果不止一张图片，按行数计算高度
			int rows = count / 3;
			if (count % 3 > 0) {
				rows++;
			}
			measuredHeight = itemWidth * rows + spacing * (rows - 1);
		} else {
			measuredHeight = getChildAt(0).getMeasuredHeight();
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();

		if (childCount == 1) {
			View child = getChildAt(0);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		} else if (childCount > 1) {
			int x = 0;
			int y = 0;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);

				child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());

				x += child.getMeasuredWidth() + spacing;
				// After every third child (i = 2, 5, 8), x returns to 0 and y moves down one item
				// plus one gap.
				if (i % 3 == 2) {
					x = 0;
					y += spacing + child.getMeasuredHeight();
				}
			}
		}
	}

	public interface OnImageClickListener {
		public void onImageClick(DynamicImageGroup grid, ImageView view, List<String> imageUrls, int index);
	}

}
