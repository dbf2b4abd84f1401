/*
 * Draws a row of stars, painting each one first in the empty colour and then again in the filled
 * colour, clipped to the part of that star the rating covers. onMeasure asks for 16 dp per star.
 * The rating comes from the layout attributes at construction, or from setRating, which clamps it
 * and redraws. mNumStars and mRating are protected, so a subclass reads and changes them directly.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of mNumStars stars showing mRating (0..mNumStars, fractions drawn as part of a
 * star). {@link DraggableStarRatingBar} adds setting the rating by touch.
 */
public class StarRatingBar extends View {

    private static final int COLOR_FILLED = Color.rgb(0xff, 0xb4, 0x00);
    private static final int COLOR_EMPTY = Color.rgb(0xdd, 0xdd, 0xdd);

    protected int mNumStars = 5;
    protected float mRating;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public StarRatingBar(Context context) {
        super(context);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /** Reads android:numStars and android:rating from the layout, when given. */
    protected void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String ns = "http://schemas.android.com/apk/res/android";
        mNumStars = attrs.getAttributeIntValue(ns, "numStars", mNumStars);
        mRating = attrs.getAttributeFloatValue(ns, "rating", mRating);
    }

    public float getRating() {
        return mRating;
    }

    /** Sets the rating, kept between 0 and the number of stars, and redraws. */
    public void setRating(float rating) {
        // Clamped to 0..mNumStars: with 5 stars, 6.2 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(rating, mNumStars));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star gets a square of 16 dp. At density 2 that is 32 px, so five stars with no
        // padding ask for 160 by 32; resolveSize gives less when the parent's spec limits it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * mNumStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumStars <= 0) {
            return;
        }
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mNumStars;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is 0.9 of half the smaller of cell width and height, so a star's points stay
        // inside its cell. Example: width 160 with 5 stars gives a cell of 32; with a height of 32
        // the radius is 14.4.
        float radius = Math.min(cell, height) / 2f * 0.9f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < mNumStars; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStar, mPaint);
            // The share of star i that is filled. With rating 3.5, star 3 gets 0.5, so the clip
            // covers the left half of its bounding square; star 4 gets -0.5, clamped to 0, and is
            // drawn empty only.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                // The clip is saved and restored for each star so that it does not carry over to
                // the next star's drawing.
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                mPaint.setColor(COLOR_FILLED);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Rebuilds the one shared path for each star: ten points 36 degrees apart, starting straight
     * up at -90 degrees and alternating between the outer radius and an inner radius of 0.4 r.
     */
    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float rr = (k % 2 == 0) ? r : inner;
            float x = cx + (float) (rr * Math.cos(angle));
            float y = cy + (float) (rr * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
