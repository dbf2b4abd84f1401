/*
 * An ImageView that clips a BitmapDrawable to a circle or a rounded rectangle; rci_roundPixels and
 * rci_circular choose the radius and the mode. onSizeChanged precomputes the shape from the
 * content box. onDraw opens an offscreen layer and paints the mask with the drawable's own paint.
 * It then sets SRC_IN on that paint, so the image ImageView draws keeps only the pixels inside the
 * mask. Drawables that are not bitmaps are drawn unclipped.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fendanex.acorn.R;

public class RoundCornerImageView extends ImageView {
    private Point               mCircleCenter = new Point();
    private int                 mCircleRadius;
    private int                 mRoundPixels;
    private boolean             mNeedCircular = false;
    private RectF               mRoundRect    = new RectF();
    private RectF               mClipRect     = new RectF();
    private Paint               mPaint        = new Paint();
    private PorterDuffXfermode  mXfermode     = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * This constructor skips init, so the corners stay square, circular mode is off and mPaint is
     * left unconfigured.
     */
    public RoundCornerImageView(Context context) {
        super(context);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);

        // The default of 0 gives square corners.
        mRoundPixels = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_rci_roundPixels, 0);
        mNeedCircular = a.getBoolean(R.styleable.RoundCornerImageView_rci_circular, false);

        a.recycle();

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setFilterBitmap(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        mCircleCenter.set(contentWidth / 2, contentHeight / 2);
        // The radius comes from the width only. For 100x80 content the center is (50,40) and the
        // radius is 50, so the circle runs past the top and bottom.
        mCircleRadius = contentWidth / 2;
        mRoundRect.set(0, 0, contentWidth, contentHeight);
        // The layer covers the whole view with its padding, while the mask is drawn in content
        // coordinates after the translate.
        mClipRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!BitmapDrawable.class.isInstance(getDrawable())) {
            super.onDraw(canvas);
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        // The drawable's own paint is used so the SRC_IN mode applies when ImageView draws the
        // bitmap through it.
        Paint drawPaint = drawable.getPaint();
        // 先画出遮罩形状, 再以SRC_IN模式绘制图片
        int layerSaveCount = canvas.saveLayer(mClipRect, null, Canvas.ALL_SAVE_FLAG);
        int translateSaveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int roundPixels = mRoundPixels;
        drawPaint.setAntiAlias(true);
        if (mNeedCircular) {
            canvas.drawCircle(mCircleCenter.x, mCircleCenter.y, mCircleRadius, drawPaint);
        } else {
            canvas.drawRoundRect(mRoundRect, roundPixels, roundPixels, drawPaint);
        }

        drawPaint.setXfermode(mXfermode);
        drawPaint.setAntiAlias(false);

        // The translate is undone before super.onDraw, which applies the padding itself.
        canvas.restoreToCount(translateSaveCount);
        super.onDraw(canvas);
        // The Xfermode is cleared so the drawable draws normally on later passes.
        drawPaint.setXfermode(null);
        canvas.restoreToCount(layerSaveCount);
    }
}
