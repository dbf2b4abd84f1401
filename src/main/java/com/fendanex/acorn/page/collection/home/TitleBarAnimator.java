/*
 * Slides a title bar vertically by animating translationY with an ObjectAnimator, driven by finger
 * events from a list. While the finger moves, any running animation is cancelled and the latest
 * movement value is kept. On lift, the bar is shown or hidden according to that value; on cancel,
 * it is shown. setMaxTransitionXInDIP must run before anim or isTitleBarShown, since both use
 * maxTransitionPx. When the title bar implements HeaderStateListener, it is told after each
 * completed animation whether it ended up shown or hidden.
 */
package com.fendanex.acorn.page.collection.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.fendanex.acorn.widget.ListViewListenFigureMove;

/**
 * 顶栏的滑动动画效果
 */
public class TitleBarAnimator  {

    private View titleBar;

    private Context context;

    private int maxTransitionPx;

    private int titleBarPadding=0;

    private Animator animator;

    private HeaderStateListener headerListener;

    public ListViewListenFigureMove.OnFingerMovingListener fingerListener = new ListViewListenFigureMove.OnFingerMovingListener() {
        private float lastMovemnet;

        @Override
        public void moving(float currentMovement, float speed) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }

            lastMovemnet = currentMovement;

        }

        @Override
        public void up() {
            if (titleBar != null) {
                // Positive movement shows the bar, and movement below minus the bar height hides
                // it. Anything in between leaves the bar where it is.
                if (lastMovemnet > 0) {
                    anim(true);
                } else if (lastMovemnet < -titleBar.getHeight()) {
                    anim(false);
                }
            }
        }

        @Override
        public void cancel() {
            if (titleBar != null) {
                anim(true);
            }
        }


        @Override
        public void fling(int velocity) {
            System.out.println("TitleScroll:velocity:" + velocity);
        }
    };

    public TitleBarAnimator(Context context, View titleBar) {
        this.context = context;
        this.titleBar = titleBar;
        if (titleBar instanceof HeaderStateListener) {
            headerListener = (HeaderStateListener) titleBar;
        }
        // 10 dp converted to pixels for the current display density.
        titleBarPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }


    public void setMaxTransitionXInDIP(int transitionX) {
        this.maxTransitionPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, transitionX, context.getResources().getDisplayMetrics());
    }

    public boolean isTitleBarShown() {
        // The hide target is -maxTransitionPx + 1, so any position above that target counts as
        // shown.
        return titleBar.getTranslationY() > -maxTransitionPx + 1;
    }

    public void anim(final boolean show) {

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        int targetY = 0;
        if (show) {
            targetY = 0;
        } else {
            targetY = -maxTransitionPx + 1;
        }

        animator = ObjectAnimator.ofFloat(titleBar, "translationY", targetY);
        int distance = (int) (targetY - titleBar.getTranslationY());

        // Duration scales with the remaining distance, at 200 ms for a full maxTransitionPx. With
        // a maximum of 100 px and the bar at -50, showing takes 50 * 200 / 100 = 100 ms.
        int duration = (int) Math.abs(distance * 200f / maxTransitionPx);

        // A zero duration means the bar is at or very near the target. In that case nothing is
        // started and no header callback fires.
        if (duration != 0) {
            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                // Android's cancel() also calls onAnimationEnd, so this flag keeps a cancelled run
                // from reporting a header state.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animator != null && !canceled) {
                        // The finished animator's reference is cleared before the header is
                        // notified of the final shown or hidden state.
                        animator = null;
                        if (headerListener != null) {
                            if (show) {
                                headerListener.onHeaderStatedChanged(true);
                            } else {
                                headerListener.onHeaderStatedChanged(false);
                            }
                        }
                    }
                }
            });
            animator.start();
            System.out.println("TitleScroll:start anim:targetY:" + targetY + ",");

        }


    }


    public interface HeaderStateListener {
        public void onHeaderStatedChanged(boolean isHeaderShown);
    }
}
