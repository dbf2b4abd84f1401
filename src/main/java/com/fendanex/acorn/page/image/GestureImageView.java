package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view for full-screen galleries: the image is fitted into the view, can be zoomed by a
 * two-finger pinch (1x to 4x) and panned by one finger while zoomed (kept inside the view). A
 * single tap outside the image goes to the OnSingleTapBlankAreaListener. While the zoomed image
 * still extends past an edge, canScrollHorizontally says so, so a ViewPager around it pans the
 * image before turning the page.
 */
public class GestureImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /** Tap on the area of the view that the image does not cover. */
    public interface OnSingleTapBlankAreaListener {
        void onSingleTapUp();
    }

    private final GestureTracker tracker = new GestureTracker();
    private final Matrix drawMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private GestureDetector tapDetector;
    private OnSingleTapBlankAreaListener blankAreaListener;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (blankAreaListener != null && !imageRect.contains(e.getX(), e.getY())) {
                    blankAreaListener.onSingleTapUp();
                }
                return true;
            }
        });
        applyMatrix();
    }

    public void setOnSingleTapBlankAreaListener(OnSingleTapBlankAreaListener listener) {
        this.blankAreaListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (tracker == null) {
            // called by ImageView's constructor (android:src), before this class's fields exist
            return;
        }
        tracker.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (tracker != null) {
            applyMatrix();
        }
    }

    /** Back to the fitted, unzoomed image at once. */
    public void restZoomToOriginal() {
        tracker.reset();
        applyMatrix();
    }

    /** An animation (not started) from the current zoom and pan back to the fitted image. */
    public Animator getAnimatorToOriginal() {
        final float startScale = tracker.getScaleFactor();
        final float startDx = tracker.getDx();
        final float startDy = tracker.getDy();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                tracker.setScaleFactor(1f + (startScale - 1f) * f);
                tracker.setDx(startDx * f);
                tracker.setDy(startDy * f);
                applyMatrix();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restZoomToOriginal();
            }
        });
        return animator;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (tracker.getScaleFactor() <= 1f || getDrawable() == null) {
            return false;
        }
        if (direction < 0) {
            return imageRect.left < -0.5f;
        }
        return imageRect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        if (getDrawable() == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracker.actionDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                tracker.actionPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                tracker.actionMove(event);
                applyMatrix();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                tracker.actionPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.actionUp(event);
                // the next pinch starts from the zoom shown, within the allowed range
                tracker.setScaleFactor(clampScale(tracker.getScaleFactor()));
                applyMatrix();
                break;
            default:
                break;
        }
        return true;
    }

    private static float clampScale(float scale) {
        return Math.max(1f, Math.min(MAX_SCALE, scale));
    }

    /** Fits the image into the view, zooms it about the view centre and pans it, kept in bounds. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            imageRect.setEmpty();
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float fit = Math.min(vw / dw, vh / dh);
        float scale = fit * clampScale(tracker.getScaleFactor());
        float w = dw * scale;
        float h = dh * scale;

        float dx = clampPan(tracker.getDx(), w, vw);
        float dy = clampPan(tracker.getDy(), h, vh);
        tracker.setDx(dx);
        tracker.setDy(dy);

        float left = (vw - w) / 2f + dx;
        float top = (vh - h) / 2f + dy;
        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(left, top);
        imageRect.set(left, top, left + w, top + h);
        setImageMatrix(drawMatrix);
    }

    /** Pan allowed along one axis: none while the image is smaller than the view. */
    private static float clampPan(float pan, float size, int viewSize) {
        float max = Math.max(0f, (size - viewSize) / 2f);
        return Math.max(-max, Math.min(max, pan));
    }
}
