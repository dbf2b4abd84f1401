/*
 * Extends a list view with a fixed footer that holds a progress spinner and a no-more hint, and
 * calls an OnScrollBottomListener when the footer comes into view. That check runs after each
 * global layout and when scrolling becomes idle, and it fires only while the spinner is visible.
 * The view registers itself as the framework scroll listener and relays events to any number of
 * added listeners. It intercepts vertical drags but leaves horizontal drags to a child that can
 * scroll that way.
 */
package com.fendanex.acorn.page.group.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.collection.CardListView;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持拉到加载，请求的LoadingView在拉到底部的View里面
 */
public class TopicListView extends ResetHeaderFooterListView implements AbsListView.OnScrollListener {
    /**
     * Each touch-down resets the gesture class to NONE; once movement passes touchSlop it becomes
     * X or Y and stays that way until the next down.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;
    /**
     * Reused by every hit test to avoid allocating during touch handling.
     */
    private Rect hitRect = new Rect();
    private float downX;
    private float downY;
    private int touchSlop;
    private int touchState;
    private int footerLayoutRes;
    private View footerView;
    private View footNoMoreView;
    private ProgressView footProgressView;

    private List<AbsListView.OnScrollListener> scrollListeners;

    private CardListView.OnScrollBottomListener scrollBottomListener;

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Must run before the footer is inflated, because it sets footerLayoutRes from the
        // rml_footerLayout attribute; that attribute defaults to 0 when unset.
        initAttrs(attrs);

        // 5dp converted to pixels; at a display density of 3 this gives 15 px.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        scrollListeners = new ArrayList<AbsListView.OnScrollListener>();
        // The super call keeps this view as the single real listener, because the overridden
        // setOnScrollListener only appends to scrollListeners.
        super.setOnScrollListener(this);

        footerView = LayoutInflater.from(getContext()).inflate(footerLayoutRes, null);
        footProgressView = (ProgressView) footerView.findViewById(R.id.card_bottom_progress_bar);
        footNoMoreView = footerView.findViewById(R.id.end_hint);
        setFooterLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The parent is null until the footer is attached; more than one child means at
                // least one row is on screen besides the footer.
                AbsListView parent = (AbsListView) footerView.getParent();
                if (parent != null && parent.getChildCount() > 1) {
                    // The footer counts as reached once its vertical midpoint is above the list
                    // bottom. For example, top 900 and height 100 give 950, which is below a
                    // list height of 1000, so it fires.
                    if (footerView.getTop() + footerView.getHeight() / 2 < getHeight()
                            && footerView.getVisibility() == VISIBLE) {
                        // A visible spinner means more pages can load; enableFootProgress(false)
                        // therefore stops these callbacks.
                        if (footProgressView.getVisibility() == VISIBLE) {
                            if (scrollBottomListener != null) {
                                scrollBottomListener.onScrollBottom(footerView);
                            }
                        }
                    }
                }
            }
        });
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RequestMoreListView);
        footerLayoutRes = typedArray.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        typedArray.recycle();
    }

    public ProgressView getFootProgress() {
        return footProgressView;
    }

    /**
     * INVISIBLE rather than GONE keeps the footer's height, so the midpoint checks keep working.
     */
    public void enableFootProgress(boolean hasMore) {
        if (hasMore) {
            footProgressView.setVisibility(View.VISIBLE);
            footNoMoreView.setVisibility(View.INVISIBLE);
        } else {
            footProgressView.setVisibility(View.INVISIBLE);
            footNoMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFootProgress() {
        footProgressView.setVisibility(View.INVISIBLE);
        footNoMoreView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        resetFooterView();

        // The footer is added before super.setAdapter so it becomes part of the adapter that the
        // list wraps.
        addFooterView(footerView);

        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isInterceptTouchEvent = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = TOUCH_STATE_NONE;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_NONE) {
                    float deltaX = Math.abs(event.getX() - downX);
                    float deltaY = Math.abs(event.getY() - downY);
                    // Ties count as horizontal: with a slop of 15, dx 20 and dy 10 checks the
                    // children, and dx 20 with dy 20 does too. If no child can scroll
                    // horizontally, the gesture becomes Y.
                    if (deltaX >= touchSlop && deltaX >= deltaY) {
                        touchState = hasHorizontalScrollableChild(this, (int) (event.getX() - downX), (int) downX, (int) downY) ? TOUCH_STATE_X : TOUCH_STATE_Y;
                    } else if (deltaY >= touchSlop && deltaY > deltaX) {
                        touchState = TOUCH_STATE_Y;
                    }
                }
                break;
        }

        // X returns false so the child under the finger keeps the gesture. Y still calls super so
        // the list tracks the events, then forces interception.
        if (touchState == TOUCH_STATE_X) {
            // a horizontally scrollable child keeps the gesture
        } else if (touchState == TOUCH_STATE_Y) {
            super.onInterceptTouchEvent(event);
            isInterceptTouchEvent = true;
        } else {
            isInterceptTouchEvent = super.onInterceptTouchEvent(event);
        }

        return isInterceptTouchEvent;
    }

    /**
     * Descends only into the first child hit at each level, using that child's own coordinates.
     * delta is the signed finger movement, so -delta asks about scrolling against the finger.
     */
    private boolean hasHorizontalScrollableChild(View parent, int delta, int parentX, int parentY) {
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = vg.getChildAt(i);

                child.getHitRect(hitRect);

                if (hitRect.contains(parentX, parentY)) {
                    if (hasHorizontalScrollableChild(child, delta, parentX - child.getLeft(),
                            parentY - child.getTop())) {

                        return true;
                    }
                    // Only the first child containing the point is searched; after it fails, the
                    // check falls back to this view itself.
                    break;
                }
            }
        }

        // A finger moving right by 30 gives delta 30, which asks whether this view can scroll by
        // -30.
        return parent.canScrollHorizontally(-delta);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Calls from outside add a listener rather than replacing this view's own registration.
        addOnScrollListener(listener);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnScrollBottomListener(CardListView.OnScrollBottomListener scrollBottomListener) {
        if (this.scrollBottomListener != scrollBottomListener) {
            this.scrollBottomListener = scrollBottomListener;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(absListView, scrollState);
        }

        // Fires only when the footer is the last adapter position on screen and its midpoint is
        // above the list bottom, using the same rule as the layout listener.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (footerView.getVisibility() == VISIBLE && getLastVisiblePosition() == getCount() - 1
                    && footerView.getTop() + footerView.getHeight() / 2 < getHeight()) {
                if (footProgressView.getVisibility() == VISIBLE) {
                    if (scrollBottomListener != null) {
                        scrollBottomListener.onScrollBottom(footerView);
                    }
                }
            }
        }


    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
