/*
 * Shows product thumbnails in a grid with three square cells per row and a fixed 20dp gap between
 * cells. setData creates one ImageView per product, tags it with its list index, starts the
 * fetcher's image load and attaches one shared click listener. That listener passes the group, the
 * tapped view, the list and the index to the registered ImageClickListener. onMeasure works out
 * the cell size from the measured width and the height from the row count, and onLayout places the
 * children left to right, starting a new row after every third child.
 */
package com.fendanex.acorn.page.product;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.azu.bitmapworker.core.ImageFetcher;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.product.Product;
import com.fendanex.acorn.image.ImageHelper;

import java.util.List;

public class ProductSummaryImageGroup extends ViewGroup {
    /**
     * Gap in pixels between cells, used both across a row and between rows; set once in init.
     */
    private int spacing;
    /**
     * Side length of each square cell in pixels. It is 0 until the first onMeasure, so views added
     * by setData before then get 0x0 params, but onMeasure measures every child at itemSize
     * anyway.
     */
    private int itemSize;
    private List<Product> images;
    private ImageClickListener listener;

    public ProductSummaryImageGroup(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init();
    }

    public ProductSummaryImageGroup(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public ProductSummaryImageGroup(Context context) {
	super(context);
	init();
    }

    @Override
    protected void onFinishInflate() {
	super.onFinishInflate();
    }

    private void init() {
	getResources().getColor(R.color.app_background_grey_color);

	// Converts 20dp to pixels for the current display, e.g. 60px at density 3.0.
	spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
	    getResources().getDisplayMetrics());
	getResources().getDimensionPixelSize(R.dimen.circle_photo_width_min);
	getResources().getDimensionPixelSize(R.dimen.circle_photo_width_max);
    }

    public void setData(List<Product> images, ImageFetcher loader) {
	// Drops the previous thumbnails so that repeated calls replace the grid instead of adding to
	// it.
	removeAllViewsInLayout();
	this.images = images;

	for (int i = 0; i < images.size(); i++) {
	    ImageView imageView = new ImageView(getContext());
	    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    imageView.setOnClickListener(clickListener);
	    // The click listener reads this index back, and it matches the product's index in images.
	    imageView.setTag(R.id.tag_position, i);
	    loader.loadImage(imageView,
		images.get(i).getImageId(),
		ImageHelper.getThumbnailBitmapConfig());
	    addView(imageView, new LinearLayout.LayoutParams(itemSize, itemSize));
	}
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
	@Override
	public final void onClick(View v) {
	    ImageView imageView = (ImageView) v;
	    // Unboxes the Integer that setData stored under tag_position.
	    int position = (int) imageView.getTag(R.id.tag_position);
	    if (listener != null) {
		listener.onImageClick(ProductSummaryImageGroup.this,
		    imageView,
		    images,
		    position);
	    }
	}
    };

    public void setOnImageClickListener(ImageClickListener listener) {
	this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	final int count = getChildCount();                          // 子view的个数
	// Three cells and two gaps fill the width: with width 1080 and spacing 60, (1080 - 120) / 3 =
	// 320. Integer division can leave a few pixels unused at the right.
	itemSize = (getMeasuredWidth() - spacing * 2) / 3;
	int childWidthSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
	for (int i = 0; i < count; i++) {
	    final View child = getChildAt(i);
	    // The same EXACTLY spec is used for both dimensions, so each child is an itemSize square
	    // whatever its layout params say.
	    child.measure(childWidthSpec, childWidthSpec);
	}

	int childCount = getChildCount();
	int width = 0;
	int height = 0;

	final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

	if (childCount == 0) {                        //判断子view的个数是否等于0，等于0，高=0
	    height = 0;
	} else {                                   //计算出总数进一个，得到行数，行数乘以高+行数-1乘以垂直间距
	    // Rounds the row count up: 7 children give 7 / 3 = 2 plus 1 for the remainder, so 3 rows.
	    // The height is then 320 * 3 + 2 * 60 = 1080.
	    int rowCount = childCount / 3;               // 3代表一行几张
	    if (childCount % 3 > 0) {
		rowCount++;
	    }
	    height += itemSize * rowCount + (rowCount - 1) * spacing;
	}
	// The width is the spec's size whatever its mode, and the height depends on itemSize computed
	// from that width.
	width = sizeWidth;
	setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	final int count = getChildCount();            //孩子数
	int curWidth, curHeight, curLeft, curTop;

	curLeft = 0;
	curTop = 0;
	for (int i = 0; i < count; i++) {
	    final View child = getChildAt(i);

	    curWidth = child.getMeasuredWidth();
	    curHeight = child.getMeasuredHeight();

	    child.layout(curLeft, curTop, curLeft + curWidth, curTop + curHeight);

	    curLeft += curWidth + spacing;
	    // After the third child of a row (indexes 2, 5, 8, ...), moves down one cell plus spacing
	    // and back to the left edge. Positions start at 0,0 and ignore padding.
	    if (i % 3 == 2) {
		curTop += curHeight + spacing;
		curLeft = 0;
	    }
	}
    }

    public interface ImageClickListener {
	void onImageClick(ProductSummaryImageGroup group, ImageView movedImageView, List<Product> images, int position);
    }
}
