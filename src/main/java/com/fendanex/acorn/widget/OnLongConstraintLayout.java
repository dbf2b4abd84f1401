/*
 * A ConstraintLayout that raises its own long click after a finger stays down for 600 ms. On DOWN,
 * dispatchTouchEvent posts countDownRunnable with that delay. Moving past the touch slop, or
 * lifting, cancelling or touching outside, sets isRelease, so when the runnable runs it does not
 * call the listener. Both methods share isRelease and isLongClick and run on the UI thread. After
 * the long click fires, later qualifying MOVE events and UP/CANCEL/OUTSIDE events are swallowed
 * instead of reaching the children.
 */
package com.fendanex.acorn.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OnLongConstraintLayout extends ConstraintLayout {
    /**
     * The delay in milliseconds between ACTION_DOWN and the countdown runnable.
     */
    private static int    LONG_CLICK_TIME = 600;

    private Activity        mActivity;
    private View.OnLongClickListener longClickListener;
    private boolean         isLongClick     = false;
    // 是否松手
    private boolean         isRelease       = false;

    /**
     * The scaled touch slop in pixels. A move that stays under it on either axis does not count as
     * a release.
     */
    private int             mTouchSlop;

    public OnLongConstraintLayout(Context context) {
        this(context, null);
    }

    public OnLongConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnLongConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity, or this cast throws; the runnable later needs
        // runOnUiThread.
        mActivity = (Activity) context;

        ViewConfiguration conf = ViewConfiguration.get(mActivity);
        mTouchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener is kept here for countDownRunnable and is also given to super, which makes
        // the layout long-clickable.
        super.setOnLongClickListener(l);
        this.longClickListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 按下时
            case MotionEvent.ACTION_DOWN:
                // The down point is in this view's coordinates and is the origin for the slop
                // check on MOVE.
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                //每次按下重置是否松手标记
                isRelease = false;
                isLongClick = false;

                //发送长按事件
                removeCallbacks(countDownRunnable);
                // removeCallbacks just above drops any countdown still pending from an earlier
                // press, so only one is queued and each press restarts the 600 ms wait.
                postDelayed(countDownRunnable, LONG_CLICK_TIME);
                break;

            //移动时
            case MotionEvent.ACTION_MOVE:
                //判断手指的移动范围, 两个方向都超出才视为松手
                if (Math.abs(ev.getX() - downX) < mTouchSlop || Math.abs(ev.getY() - downY) < mTouchSlop || isRelease) {
                    break;
                }

                // Once both axes pass the slop, the press is released and the countdown will not
                // fire the listener; if it already fired, the move is swallowed.
                isRelease = true;
                if (isLongClick) return true;
                break;

            // UP, CANCEL and OUTSIDE fall through to the same release handling.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_OUTSIDE:
                //标记手指已抬起
                isRelease = true;

                //如果手指抬起前被记为长按则直接拦截不往下进行传递了
                if (isLongClick) return true;
                break;
        }
        boolean result = super.dispatchTouchEvent(ev);
        // 按下事件未被处理时也返回true, 以便继续接收后续事件
        return ev.getAction() == MotionEvent.ACTION_DOWN && !result ? true : result;
    }

    int downX = 0;
    int downY = 0;

    /**
     * Runs 600 ms after DOWN. It always sets isLongClick, which makes the rest of the gesture be
     * swallowed, but it calls the listener only if no release was seen first.
     */
    private Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            isLongClick = true;
            // 仍未松手时才触发长按事件
            if (!isRelease) {
                isRelease = true; //模拟松手
                // postDelayed already runs this on the UI thread, so runOnUiThread calls the inner
                // runnable at once.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行长按事件
                        if (longClickListener != null) {
                            longClickListener.onLongClick(OnLongConstraintLayout.this);
                        }
                    }
                });
            }
        }
    };
}
