package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws the move between a thumbnail on screen (set by setOriginalInfo, in screen coordinates,
 * drawn centre-cropped) and the full picture (the image fitted to this view's width and centred,
 * or the photo view's display rect when following it). transformIn runs thumbnail to full,
 * transformOut full to thumbnail; the listener gets the start, each step's progress 0..1 and the
 * end, with the mode that ran.
 */
public class SmoothImageView extends ImageView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    public interface TransformListener {
        void onTransformStart(int mode);

        void onTransformComplete(int mode);

        void onTransform(float value);
    }

    private int originalWidth;
    private int originalHeight;
    private int originalLocationX;
    private int originalLocationY;
    private boolean followPhotoView;
    private RectF photoViewRect;
    private float scaleOffset = 1f;
    private TransformListener transformListener;
    private ValueAnimator animator;
    private int mode;
    private float progress;
    private final RectF drawRect = new RectF();

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        this.originalWidth = width;
        this.originalHeight = height;
        this.originalLocationX = locationX;
        this.originalLocationY = locationY;
    }

    public void setFollowPhotoView(boolean followPhotoView) {
        this.followPhotoView = followPhotoView;
    }

    public void setPhotoViewRect(RectF photoViewRect) {
        this.photoViewRect = photoViewRect;
    }

    /**
     * How much the full picture is enlarged against the image fitted to the view; the full end
     * is scaled by it around its centre (1 draws the fitted image).
     */
    public void setScaleOffset(float scaleOffset) {
        this.scaleOffset = scaleOffset;
    }

    public void setOnTransformListener(TransformListener listener) {
        this.transformListener = listener;
    }

    public boolean isDoingAnim() {
        return animator != null && animator.isRunning();
    }

    public void transformIn() {
        startTransform(STATE_TRANSFORM_IN);
    }

    public void transformOut() {
        startTransform(STATE_TRANSFORM_OUT);
    }

    private void startTransform(final int transformMode) {
        if (isDoingAnim()) {
            return;
        }
        mode = transformMode;
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            if (transformListener != null) {
                transformListener.onTransform(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (transformListener != null) {
                    transformListener.onTransformStart(transformMode);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (transformListener != null) {
                    transformListener.onTransformComplete(transformMode);
                }
            }
        });
        animator.start();
    }

    private RectF thumbRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float left = originalLocationX - location[0];
        float top = originalLocationY - location[1];
        return new RectF(left, top, left + originalWidth, top + originalHeight);
    }

    private RectF fullRect(Drawable d) {
        if (followPhotoView && photoViewRect != null) {
            return new RectF(photoViewRect);
        }
        float width = getWidth();
        float height = width / d.getIntrinsicWidth() * d.getIntrinsicHeight();
        float top = (getHeight() - height) / 2f;
        RectF rect = new RectF(0, top, width, top + height);
        float dx = rect.width() * (scaleOffset - 1f) / 2f;
        float dy = rect.height() * (scaleOffset - 1f) / 2f;
        rect.inset(-dx, -dy);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (mode == 0 || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || originalWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        RectF from = mode == STATE_TRANSFORM_IN ? thumbRect() : fullRect(d);
        RectF to = mode == STATE_TRANSFORM_IN ? fullRect(d) : thumbRect();
        drawRect.set(from.left + (to.left - from.left) * progress, from.top + (to.top - from.top) * progress,
                from.right + (to.right - from.right) * progress, from.bottom + (to.bottom - from.bottom) * progress);
        // The image is centre-cropped into the moving rect: cropped at the thumbnail, whole at the
        // full end where the rect has the image's own proportions.
        float scale = Math.max(drawRect.width() / d.getIntrinsicWidth(), drawRect.height() / d.getIntrinsicHeight());
        float imageW = d.getIntrinsicWidth() * scale;
        float imageH = d.getIntrinsicHeight() * scale;
        int save = canvas.save();
        canvas.clipRect(drawRect);
        canvas.translate(drawRect.centerX() - imageW / 2f, drawRect.centerY() - imageH / 2f);
        d.setBounds(0, 0, (int) imageW, (int) imageH);
        d.draw(canvas);
        canvas.restoreToCount(save);
    }
}
