/*
 * Clips the image to a path that is rebuilt on each size change. The path is a rounded rectangle
 * starting mArrowWidth from the left edge, plus a triangle pointing left into that gap. All the
 * sizes are scaled by screen density at construction.
 */
package com.fendanex.acorn.widget.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a chat bubble: a rounded rectangle with a small arrow on the left
 * side, level with the sender's avatar.
 */
public class BubbleImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;
    private float mArrowWidth;
    private float mArrowHeight;
    private float mArrowTop;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mArrowWidth = 6 * density;
        mArrowHeight = 10 * density;
        mArrowTop = 12 * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // The rectangle is shifted right by the arrow width, so the arrow's tip at x = 0 stays
        // inside the view.
        mRect.set(mArrowWidth, 0, w, h);
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // The arrow is added only when the view is tall enough to hold it. At density 2 that needs
        // h of at least 24 + 20 = 44 px; a shorter view gets the rounded rectangle alone.
        if (h >= mArrowTop + mArrowHeight) {
            mPath.moveTo(mArrowWidth, mArrowTop);
            mPath.lineTo(0, mArrowTop + mArrowHeight / 2);
            mPath.lineTo(mArrowWidth, mArrowTop + mArrowHeight);
            mPath.close();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty. The image is then drawn unclipped,
        // because clipping to the empty path would hide it.
        if (mPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
