package com.fendanex.acorn.page.service;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.fendanex.acorn.widget.ListViewListenFigureMove;

/**
 * Slides the designer's floating online-status bar sideways while the list below it is dragged:
 * dragging up pushes it out by up to the maximum transition, dragging down brings it back. When
 * the finger lifts, the bar settles at the nearer end.
 */
public class OnlineStatusAnimator {
    private static final long DURATION = 200;

    private final Activity activity;
    private final View statusBar;
    private float maxTransitionX;

    public final ListViewListenFigureMove.OnFingerMovingListener fingerMovingListener =
            new ListViewListenFigureMove.OnFingerMovingListener() {
                @Override
                public void moving(float move, float offset) {
                    float x = statusBar.getTranslationX() - offset;
                    statusBar.setTranslationX(Math.max(0, Math.min(maxTransitionX, x)));
                }

                @Override
                public void up() {
                    anim(statusBar.getTranslationX() < maxTransitionX / 2);
                }

                @Override
                public void cancel() {
                    up();
                }

                @Override
                public void fling(int speed) {
                    // a fling down (positive speed) shows the bar, a fling up hides it
                    anim(speed > 0);
                }
            };

    public OnlineStatusAnimator(Activity activity, View statusBar) {
        this.activity = activity;
        this.statusBar = statusBar;
    }

    public void setMaxTransitionXInDIP(int dip) {
        maxTransitionX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                activity.getResources().getDisplayMetrics());
    }

    /** Animates the bar fully in (show) or out by the maximum transition. */
    public void anim(boolean show) {
        statusBar.animate().cancel();
        statusBar.animate().translationX(show ? 0 : maxTransitionX).setDuration(DURATION).start();
    }
}
