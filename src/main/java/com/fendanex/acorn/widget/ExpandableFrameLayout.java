/*
 * FrameLayout that opens and closes by animating its layout height over 300 ms. The animator
 * drives a layoutHeight property through setLayoutHeight, which saves the first nonzero declared
 * height in measureHeight before overwriting it. expand then animates back to that saved height,
 * and starting either animation cancels any running one.
 */
package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandableFrameLayout extends FrameLayout {

    private int measureHeight;
    private Animator animator;

    public ExpandableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutHeight(int height) {
        // The declared height is saved before params.height is overwritten, so the first collapse
        // keeps it for a later expand.
        if (measureHeight == 0) measureHeight = getLayoutParams().height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            requestLayout();
        }
    }

    public void collpse() {
        if (animator != null) animator.cancel();
        animator = getStretchAnimator(0);
        animator.start();
    }

    public void expand() {
        if (animator != null) animator.cancel();
        // Expand before any collapse records the declared height here, as setLayoutHeight would.
        // A declared height of 0 opens to the content's measured height.
        if (measureHeight == 0) measureHeight = getLayoutParams().height;
        int end = measureHeight;
        if (end == 0) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            end = getMeasuredHeight();
        }
        animator = getStretchAnimator(end);
        animator.start();
    }

    public boolean isExpand() {
        // True for any height above 0, including partway through an animation.
        return getHeight() > 0;
    }

    // animates the "layoutHeight" property through setLayoutHeight
    private Animator getStretchAnimator(int end) {
        // Starts from the current on-screen height, so an interrupted animation continues from
        // where it stopped.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "layoutHeight", getHeight(), end);
        animator.setDuration(300);
        return animator;
    }
}
