/*
 * Lays out comment pictures as a grid of four equal square cells with a 6dp gap between them.
 * setData rebuilds one ImageView per Image, loading picked images through the given ImageWorker
 * and showing the add-picture drawable for the rest. onMeasure derives the cell size from the
 * width it is offered, and onLayout places the cells row by row at that size. A tap reads the
 * cell's index from its tag and hands the listener the same list that was passed to setData.
 */
package com.fendanex.acorn.page.order;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.ImageWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;

import org.elroren.photo.multiply.Image;

import java.util.List;

/**
 * The pictures of an order comment as a four-column grid of square cells. A picked image
 * (mSelected) shows its picture (file path or URL); the unselected one is the "add picture" cell.
 * A tap reports the image list and the tapped index.
 */
public class OrderCommentImageGroup extends ViewGroup {

    /**
     * Fixes both the number of cells per row and the number of gaps per row (COLUMNS - 1).
     * onMeasure and onLayout both depend on it.
     */
    private static final int COLUMNS = 4;

    private CustomDisplayConfig displayConfig;
    private int spacing;
    private int itemWidth;
    private List<Image> images;
    private OnImageClickListener imageClickListener;

    public OrderCommentImageGroup(Context context) {
        super(context);
        init();
    }

    public OrderCommentImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderCommentImageGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        displayConfig = new CustomDisplayConfig();
        displayConfig.setRawUrl(true);
        // The gap is converted from 6dp to pixels once, for this screen's density. At density 3.0
        // it becomes 18 pixels.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f,
                getResources().getDisplayMetrics());
    }

    /**
     * Drops the previous cells before adding new ones, so calling it again replaces the grid
     * rather than extending it. The list must not be null, and the worker is used only for picked
     * images.
     */
    public void setData(List<Image> images, ImageWorker bitmapWorker) {
        removeAllViewsInLayout();
        this.images = images;
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            ImageView item = new ImageView(getContext());
            item.setOnClickListener(itemClickListener);
            // The index is kept in the tag so the shared click listener can tell which cell was
            // tapped. It stays valid only while the list passed to setData keeps its order.
            item.setTag(R.id.view_tag_key, i);
            if (image.mSelected) {
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bitmapWorker.loadImage(item, image.mURIPath, displayConfig);
            } else {
                item.setScaleType(ImageView.ScaleType.FIT_CENTER);
                item.setImageResource(R.drawable.addpic_icon);
            }
            addView(item);
        }
        requestLayout();
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index and the list both come from the last setData call, so the listener
            // receives the same list object, not a copy.
            int index = (Integer) v.getTag(R.id.view_tag_key);
            if (imageClickListener != null) {
                imageClickListener.onImageClick(OrderCommentImageGroup.this, (ImageView) v, images, index);
            }
        }
    };

    public void setOnImageClickListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 with no padding and an 18px gap gives (1080 - 54) / 4 = 256px
        // cells. Math.max keeps the size at 0 rather than negative when padding and gaps exceed
        // the width.
        itemWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int childSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Rounds up to whole rows: 5 cells need (5 + 3) / 4 = 2 rows. With 256px cells and an 18px
        // gap, that gives 2 * 256 + 18 = 530px before padding. With no cells the height is just
        // the padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : itemWidth * rows + spacing * (rows - 1);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i sits in column i % 4 and row i / 4. For example, cell 5 is at column 1, row
            // 1, offset by one cell plus one gap in each direction.
            int x = getPaddingLeft() + (i % COLUMNS) * (itemWidth + spacing);
            int y = getPaddingTop() + (i / COLUMNS) * (itemWidth + spacing);
            getChildAt(i).layout(x, y, x + itemWidth, y + itemWidth);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(OrderCommentImageGroup group, ImageView view, List<Image> images, int position);
    }
}
