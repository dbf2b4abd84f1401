/*
 * A ScrollView that declines to take over a gesture once the finger has moved farther sideways
 * than up or down since touch-down, which leaves the gesture to a horizontally scrolling child.
 * onInterceptTouchEvent stores the down position in two fields and measures each later move
 * against it. Every other case falls through to ScrollView's own interception.
 */
package com.fendanex.acorn.widget.viewflow;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 解决横向滑动和竖向滑动的嵌套时，如果滑动角度过大，导致同时执行横向滑动和竖向滑动的问题，从而影响用户体验
 * <p/>
 * 优化前 {@link ScrollView}
 *
 */
public class VerticalScrollView extends ScrollView {

    /**
     * The touch-down point is kept between calls, so each move is measured from where the gesture
     * began rather than from the previous move.
     */
    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownPosX = x;
                mDownPosY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // For a move from (100,100) to (130,110), dx is 30 and dy is 10, so interception
                // is refused.
                final float dx = Math.abs(x - mDownPosX);
                final float dy = Math.abs(y - mDownPosY);
                //判断方向有偏差，只要横向滑动的距离大于竖向滑动的距离的话，直接执行横向滑动
                if (dx > dy) {
                    return false;
                }
            }
        }

        // Downs, moves that lean vertical and all other actions reach ScrollView's own check, so
        // vertical scrolling still works.
        return super.onInterceptTouchEvent(ev);
    }

}
