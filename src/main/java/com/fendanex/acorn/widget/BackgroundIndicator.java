/*
 * Draws a bitmap as a background that scrolls sideways at one fifth of a HorizontalListView's
 * offset. resize crops a top-left source region with the view's aspect ratio, and the destination
 * is the whole view. onScroll wraps the offset by page count times list width, then redraws.
 * setHorizontalListView must come before onScroll, since onScroll reads the list.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.R;

public class BackgroundIndicator extends View implements HorizontalListView.Indicator {

    private int currentScroll = 0;
    private int flowWidth = 0;

    private Bitmap bitmap;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Rect drawRect = new Rect();
    private HorizontalListView horizontalListView;

    public BackgroundIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackgroundIndicator);
        int resourceId = a.getResourceId(R.styleable.BackgroundIndicator_bi_background, -1);
        // With no attribute the id stays -1, so there is no bitmap and nothing is drawn.
        if (resourceId > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            // Measured size is still zero in the constructor, so the crop is really set in
            // onSizeChanged.
            resize();
        }
        a.recycle();

    }

    /**
     * Non-positive ids are ignored and keep the current bitmap.
     */
    public void setBitmap(int resId) {
        if (resId > 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            resize();
        }
    }

    @Override
    public void onScroll(int scroll) {
        setVisibility(VISIBLE);
        flowWidth = horizontalListView.getWidth();
        // A zero product, from no width or no pages, skips the modulo and keeps the raw offset.
        // Example: 3 pages × 400 px = 1200, so scroll 1500 becomes 300.
        if (horizontalListView.getPageSize() * flowWidth != 0) {
            currentScroll = scroll % (horizontalListView.getPageSize() * flowWidth);
        } else {
            currentScroll = scroll;
        }
        invalidate();
    }

    @Override
    public void setHorizontalListView(HorizontalListView horizontalListView) {
        this.horizontalListView = horizontalListView;
        flowWidth = this.horizontalListView.getWidth();
        invalidate();
    }

    @Override
    public void onSwitched(int left) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect.set(srcRect);
        // The source window shifts right by integer scroll/5 bitmap pixels, so 300 becomes 60.
        drawRect.offset(currentScroll / 5, 0);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawRect, dstRect, null);
        }
    }

    private void resize() {
        int ww = getMeasuredWidth();
        int wh = getMeasuredHeight();
        if (bitmap != null && ww != 0 && wh != 0) {
            dstRect.set(0, 0, ww, wh);
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            float wr = ww * 1f / wh;
            float br = bw * 1f / bh;
            // If the view is relatively wider, the crop uses the full bitmap width and a shorter
            // height. Example: view 400×200 (ratio 2) on a 300×300 bitmap gives a 300×150 source.
            // Otherwise the crop keeps the full height and narrows the width.
            if (wr > br) {
                int offset = Math.round(bw / wr);
                srcRect.set(0, 0, bw, offset);
            } else {
                int offset = Math.round(wr * bh);
                srcRect.set(0, 0, offset, bh);
            }
        }
    }
}
