/*
 * Lays out one page of eight face cells in four columns and two rows, filling each cell with the
 * image, label and tag for its slot in FaceManager's table. Cell views are built once and reused
 * when the page index changes. onMeasure splits the grid's size into equal column and row shares,
 * and onLayout places children left to right, wrapping to the next row. A click on a cell reads
 * the face code stored on its image and passes it to the listener.
 */
package com.fendanex.acorn.face;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * ImageView grid for displaying smilies
 */
public class SmileyGrid extends FrameLayout {

    /**
     * -1 matches no real page, so the first setPageIndex call always loads the cells.
     */
    private int pageIndex = -1;

    private FaceManager faceManager = FaceManager.getInstance();
    private int cellSize;
    private int columnWidth;
    private int rowHeight;
    private OnFaceItemClickListener itemClickListener;

    public SmileyGrid(Context context) {
        super(context);
        init();
    }

    public SmileyGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmileyGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Square size of each face image, 60dp in pixels; the slot around it is sized in
        // onMeasure.
        cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void setPageIndex(int page) {
        // Skipping an unchanged index avoids reloading bitmaps from the assets when a recycled
        // grid returns to the same page.
        if (pageIndex != page) {
            pageIndex = page;
            loadCells();
        }
    }

    private void loadCells() {
        // 8 cells per page: 4 columns, 2 rows
        for (int i = 0; i < 8; i++) {
            FaceCell cell;
            if (i < getChildCount()) {
                // Children were added by this loop earlier, so each child's tag is its FaceCell;
                // any other child would fail this cast.
                cell = (FaceCell) getChildAt(i).getTag();
            } else {
                // Create and attach a new cell when missing
                cell = new FaceCell();
                addView(cell.buildView());
                cell.container.setTag(cell);
                cell.container.setOnClickListener(cellClickListener);
            }
            // Example: page 1, cell 3 loads face index 11, the twelfth code and asset face_12. The
            // table must hold at least (page + 1) * 8 codes, or getText throws.
            faceManager.loadFace(cell.faceImage, cell.faceLabel, pageIndex * 8 + i);
        }
    }

    public void setOnFaceItemClickListener(OnFaceItemClickListener listener) {
        if (this.itemClickListener != listener) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Images on the smiley panel which represents different smilies
     */
    private class FaceCell {
        /**
         * Its tag holds the face code set by FaceManager.loadFace and read back on click.
         */
        ImageView faceImage;
        TextView faceLabel;
        LinearLayout row;
        /**
         * Outer view added to the grid; its tag points back to this FaceCell.
         */
        FrameLayout container;

        /**
         * Builds the container, then centers a vertical row inside it with the image above the
         * label.
         */
        FrameLayout buildView() {
            faceImage = new ImageView(getContext());
            row = new LinearLayout(getContext());
            faceLabel = new TextView(getContext());
            faceLabel.setTextColor(getTextColor());
            faceLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            container = new FrameLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(faceImage, cellSize, cellSize);
            row.addView(faceLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            container.addView(row, params);

            return container;
        }


    }

    /**
     * Label color, read when each cell is built; subclasses can override it.
     */
    protected int getTextColor() {
        return getResources().getColor(R.color.font_black);
    }

    /**
     * Callback interface for outside objects.
     */
    public interface OnFaceItemClickListener {
        void onItemClick(View v, String text);
    }

    /**
     * Click listener for the face cells
     */
    private OnClickListener cellClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is the container whose tag is the FaceCell; the code comes from the image's tag,
            // so the listener gets the container view and the full bracketed code.
            FaceCell cell = (FaceCell) v.getTag();
            String text = (String) cell.faceImage.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, text);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero sizes are ignored so an unmeasured pass keeps the earlier shares. Example: 400 by
        // 240 pixels gives columns of 100 and rows of 120.
        if (getMeasuredWidth() > 0) {
            columnWidth = getMeasuredWidth() / 4;
        }
        if (getMeasuredHeight() > 0) {
            rowHeight = getMeasuredHeight() / 2;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Coordinates are made relative to this view: right becomes its width and the origin is
        // 0,0.
        right -= left;
        left = top = 0;
        int l = left, t = top;
        System.out.println("childCount:" + getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, l + columnWidth, t + rowHeight);
            l += columnWidth;
            // Wrap once the next column would pass the right edge. Example: width 400 and columns
            // of 100 place cells at 0, 100, 200 and 300, then l reaches 400 and the fifth cell
            // starts the second row.
            if (l + columnWidth > right) {
                t += rowHeight;
                l = left;
            }
        }
    }
}
