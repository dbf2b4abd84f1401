/*
 * A list that decides for each gesture whether to take the touch, reports finger movement, release
 * and fling speed to an OnFingerMovingListener, passes scroll callbacks to any number of
 * listeners, and asks for more data through a footer. The constructor reads the footer layout id,
 * and init inflates it, registers this object as the list's platform scroll listener and installs
 * a footer layout check. setAdapter attaches the footer. onInterceptTouchEvent classifies each
 * gesture once and uses canChildScroll for sideways moves, while onTouchEvent feeds the velocity
 * tracker that interception obtains on DOWN. The footer check and onScrollStateChanged both call
 * the OnScrollBottomListener while the footer's progress view is shown.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewListenFigureMove extends ResetHeaderFooterListView implements AbsListView.OnScrollListener {

    /**
     * Receives onScroll and onScrollStateChanged in the order added; a listener added twice is
     * called twice.
     */
    private List<OnScrollListener> mListener;
    private OnFingerMovingListener mOnFingerMovingListener;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Travel needed before a gesture is classified: 5dp in pixels, which is 10px at density 2.
     */
    private int SIDE;
    private static final int MODE_UNKNOW = 0;
    private static final int MODE_SKIP = 1;
    private static final int MODE_HANDLE = 2;
    /**
     * Reset on DOWN, set by the first MOVE that passes SIDE, then kept until the next DOWN.
     */
    private int mMode;
    private Rect tempRect = new Rect();

    private View mFootView;
    private ProgressView mProgressFoot;
    private View mNoMoreDataView;
    private int mBottomLayoutResId;
    private OnScrollBottomListener mBottomListener;

    private VelocityTracker mVelocityTracker = null;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private float mTrackDownY;

    public ListViewListenFigureMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    /**
     * The id is 0 when rml_footerLayout is absent; init inflates this id, so the attribute has to
     * be set in the layout.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RequestMoreListView);
        mBottomLayoutResId = array.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        array.recycle();
    }

    private void init() {
        SIDE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mListener = new ArrayList<>();
        // Registers with the superclass directly, because the overridden setOnScrollListener only
        // adds to mListener; every outside listener goes through that list.
        super.setOnScrollListener(this);
        mFootView = LayoutInflater.from(getContext()).inflate(mBottomLayoutResId, null);
        mProgressFoot = (ProgressView) mFootView.findViewById(R.id.foot_view_more_progress_view);
        mNoMoreDataView = mFootView.findViewById(R.id.foot_view_no_more);

        // Fires only when the footer sits in a list that has other rows, its vertical middle is
        // above this list's bottom, and both the footer and its progress view are visible. For
        // example, a footer top of 900 with height 100 gives a middle of 950, below a list height
        // of 1000, so it fires. It keeps no state, so it reports again on each run while these
        // conditions hold.
        setFooterLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AbsListView radListView = (AbsListView) mFootView.getParent();
                if (radListView != null && radListView.getChildCount() > 1) {
                    if (mFootView.getTop() + mFootView.getHeight() / 2 < getHeight()) {
                        if (mFootView.getVisibility() == VISIBLE) {
                            if (mProgressFoot.getVisibility() == VISIBLE && mBottomListener != null) {
                                mBottomListener.onScrollBottom(mFootView);
                            }
                        }
                    }
                }
            }
        });

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ProgressView getFootProgress() {
        return mProgressFoot;
    }

    /**
     * Bottom callbacks need the progress view visible, so passing false, which shows the no-more
     * view, or calling hideFootProgress stops further requests.
     */
    public void enableFootProgress(boolean enable) {
        if (enable) {
            mProgressFoot.setVisibility(View.VISIBLE);
            mNoMoreDataView.setVisibility(View.INVISIBLE);
        } else {
            mProgressFoot.setVisibility(View.INVISIBLE);
            mNoMoreDataView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFootProgress() {
        mProgressFoot.setVisibility(View.INVISIBLE);
        mNoMoreDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        resetFooterView();
        // The footer goes in before super.setAdapter, so it is in place when the list takes the
        // adapter.
        addFooterView(mFootView);
        super.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The next DOWN in onInterceptTouchEvent obtains a new tracker.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        System.out.println("CardListView:onInterceptTouchEvent" + ev.getAction());
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (null == mVelocityTracker) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mMode = MODE_UNKNOW;
                mLastY = 0;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With SIDE at 10px, a move of dx 15 and dy 4 is sideways, a move of dx 3 and dy
                // 12 is vertical, and dx 6 with dy 6 counts as sideways because ties go to x. A
                // sideways gesture is left to a child only when some child under the down point
                // can scroll that way.
                if (mMode == MODE_UNKNOW) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    float adx = Math.abs(dx);
                    float ady = Math.abs(dy);
                    if (adx >= SIDE && adx >= ady) {
                        // x轴滑
                        if (canChildScroll(this, (int) dx, (int) mDownX, (int) mDownY)) {
                            mMode = MODE_SKIP;
                        } else {
                            mMode = MODE_HANDLE;
                        }
                    } else if (ady >= SIDE && ady > adx) {
                        // y轴滑
                        mMode = MODE_HANDLE;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mOnFingerMovingListener != null) {
                    mOnFingerMovingListener.cancel();
                }
                break;
        }
        // SKIP returns false without calling super, so the child keeps the gesture. HANDLE still
        // passes the event to super so the list's own drag tracking stays current, but it takes
        // the gesture whatever super answers.
        if (mMode == MODE_SKIP) {
            result = false;
        } else if (mMode == MODE_HANDLE) {
            super.onInterceptTouchEvent(ev);
            result = true;
        } else {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

    /**
     * Walks down the hit path. In each group, the first child whose hit rect holds the point is
     * searched, with the point moved into that child's coordinates. If that branch says no, later
     * siblings are skipped and the group itself is asked. canScrollHorizontally(-dx) asks whether
     * content can follow the finger: a finger moving right (dx > 0) needs room to scroll toward
     * the left.
     */
    private boolean canChildScroll(View child, int dx, int x, int y) {
        if (child instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View v = parent.getChildAt(i);
                v.getHitRect(tempRect);
                if (tempRect.contains(x, y)) {
                    if (canChildScroll(v, dx, x - v.getLeft(), y - v.getTop())) {
                        return true;
                    } else {
                        break;
                    }
                }
            }
        }

        System.out.println("ScrollView->" + child.getClass().getSimpleName() + "canChildScroll" + child.canScrollHorizontally(dx) + "->dx:" + dx);
        return child.canScrollHorizontally(-dx);
    }


    public void setOnFingerMovingListener(OnFingerMovingListener onFingerMovingListener) {
        mOnFingerMovingListener = onFingerMovingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        System.out.println("CardListView:onTouchEvent" + ev.getAction());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only MOVE samples reach the tracker here, so the speed at UP comes from the
                // moves.
                mVelocityTracker.addMovement(ev);

                // move is the total since DOWN, and offset is the change since the previous MOVE.
                // A stored 0 counts as no previous move and falls back to the down Y. mLastY
                // is cleared on each DOWN.
                float move = ev.getY() - mDownY;
                if (mLastY == 0) {
                    mLastY = mDownY;
                }
                float moveOffset = ev.getY() - mLastY;
                if (mOnFingerMovingListener != null) {
                    mOnFingerMovingListener.moving(move, moveOffset);
                }
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mOnFingerMovingListener != null) {
                    mOnFingerMovingListener.up();
                }

                // Y velocity in pixels per second, capped at the maximum and positive for a finger
                // moving down; fling is reported after up(), and only above the minimum fling
                // velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialYVelocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(initialYVelocity) > mMinimumVelocity) {
                    if (mOnFingerMovingListener != null) {
                        mOnFingerMovingListener.fling(initialYVelocity);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mOnFingerMovingListener != null) {
                    mOnFingerMovingListener.cancel();
                }
                break;
        }
        // Every event also reaches the list's own handling, so the list scrolls no matter what the
        // listener does.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        addOnScrollListener(l);
    }

    public void addOnScrollListener(OnScrollListener l) {
        mListener.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        mListener.remove(l);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener l) {
        if (mBottomListener != l) {
            mBottomListener = l;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        System.out.println("CardListView-onScrollStateChanged:" + scrollState);
        for (OnScrollListener l : mListener) {
            l.onScrollStateChanged(view, scrollState);
        }
        // Runs the same footer test as the layout check, and also requires the last visible
        // position to be the final one in getCount(), which includes the footer.
        if (SCROLL_STATE_IDLE == scrollState) {
            if (mFootView.getVisibility() == VISIBLE) {
                int bottomPosition = getLastVisiblePosition();
                if (bottomPosition == getCount() - 1 && mFootView.getTop() + mFootView.getHeight() / 2 < getHeight()) {
                    if (mProgressFoot.getVisibility() == VISIBLE && mBottomListener != null) {
                        mBottomListener.onScrollBottom(mFootView);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener l : mListener) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    public interface OnScrollBottomListener {
        void onScrollBottom(View footView);
    }

    /**
     * moving receives the total Y distance since DOWN and the change since the previous MOVE;
     * fling receives a signed Y speed in pixels per second; cancel comes for a cancelled gesture
     * whether a child or the list held it.
     */
    public interface OnFingerMovingListener {
        void moving(float move, float offset);

        void up();

        void cancel();

        void fling(int speed);
    }
}
