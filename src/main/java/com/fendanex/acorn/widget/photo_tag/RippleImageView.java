package com.fendanex.acorn.widget.photo_tag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A tag dot on a case photo: the icon in the middle with a ring that keeps growing out of it and
 * fading, so the dot stands out on any picture. The ring runs while the view is attached; a
 * selected dot (the one whose items are open) shows without it until refreshImg.
 */
public class RippleImageView extends ImageView {

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleFraction;

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(Color.WHITE);
        ripplePaint.setStyle(Paint.Style.FILL);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(1500);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.addUpdateListener(animation -> {
            rippleFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /** Back to the plain state: deselected, with its ring. */
    public void refreshImg() {
        setSelected(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            super.onDraw(canvas);
            return;
        }
        // The ring grows from a third of the view to its edge while its alpha falls to 0.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float radius = maxRadius / 3f + maxRadius * 2f / 3f * rippleFraction;
        ripplePaint.setAlpha((int) (120 * (1f - rippleFraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ripplePaint);
        super.onDraw(canvas);
    }
}
