package com.fendanex.acorn.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animators that fold a panel open and shut. The animators are returned unstarted, so
 * callers can play them together with others.
 */
public class ExpandUtil {

    /** For a panel inside a LinearLayout (or any parent that honours its layout height). */
    public static class LinearLayout {

        /** Shows the panel and grows it from 0 to the given height (px). */
        public static Animator expandWithDuration(final View view, int height, long duration) {
            ValueAnimator animator = heightAnimator(view, 0, height, duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.getLayoutParams().height = 0;
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.requestLayout();
                }
            });
            return animator;
        }

        /** Shrinks the panel from its current height to 0, then hides it. */
        public static Animator collapseWithDuration(final View view, long duration) {
            ValueAnimator animator = heightAnimator(view, view.getHeight(), 0, duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            });
            return animator;
        }

        private static ValueAnimator heightAnimator(final View view, int from, int to, long duration) {
            ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    view.requestLayout();
                }
            });
            return animator;
        }
    }
}
