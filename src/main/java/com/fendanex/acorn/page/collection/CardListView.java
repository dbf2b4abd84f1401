/*
 * A ListView subclass that appends a load-more footer, sends scroll callbacks to any number of
 * listeners, and decides per gesture whether it or a child owns a drag. The constructor reads the
 * footer layout from the rml_footerLayout attribute, inflates it, and registers the list itself as
 * the platform scroll listener. setAdapter adds that footer again each time before the adapter is
 * set. The bottom listener can fire from two places: a layout pass that leaves the footer at least
 * half on screen, or scrolling going idle with the footer row shown. Both paths also need the
 * footer and its progress view to be visible.
 */
package com.fendanex.acorn.page.collection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CardListView extends ResetHeaderFooterListView
        implements AbsListView.OnScrollListener {
    private int touchSlop;
    private Rect hitRect;
    private float downX;
    private float downY;
    /**
     * Gesture owner since the last ACTION_DOWN: 0 is undecided, 1 means a horizontally scrollable
     * child under the finger keeps the drag, and 2 means the list intercepts.
     */
    private int touchState;
    /**
     * Holds listeners added through setOnScrollListener or addOnScrollListener, in the order they
     * were added.
     */
    private List<OnScrollListener> scrollListeners;
    private int footerLayoutId;
    private ProgressView footProgress;
    private View footTipView;
    private View footerView;
    private OnScrollBottomListener scrollBottomListener;

    public CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hitRect = new Rect();
        // Must run before the footer inflation below, because footerLayoutId is only set here.
        initAttrs(attrs);
        // 5dp turned into pixels; at a display density of 3 this gives 15 pixels.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources()
                        .getDisplayMetrics());

        scrollListeners = new ArrayList<>();
        // Calls super because the overridden setOnScrollListener below only appends to
        // scrollListeners. Registering the list itself is what lets it fan callbacks out.
        super.setOnScrollListener(this);
        footerView = View.inflate(getContext(), footerLayoutId, null);
        footProgress = ((ProgressView) footerView.findViewById(R.id.card_load_progress_id));
        footTipView = footerView.findViewById(R.id.card_load_tip_id);

        setFooterLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                AbsListView parent = ((AbsListView) footerView.getParent());
                // The midpoint test means at least the top half of the footer is inside the list.
                // With a list height of 1000, a footer top of 950 and a footer height of 80, 950 +
                // 40 = 990 < 1000 fires; a footer top of 970 gives 1010 and does not.
                if (parent != null && parent.getChildCount() > 1 &&
                        footerView.getTop() + footerView.getHeight() / 2
                                < getHeight() && footerView
                        .getVisibility() == View.VISIBLE && footProgress
                        .getVisibility() == View.VISIBLE && scrollBottomListener != null) {
                    scrollBottomListener.onScrollBottom(footerView);
                }
            }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers true for both directions whatever the current scroll position.
        return true;
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.RequestMoreListView);
        footerLayoutId = typedArray.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        typedArray.recycle();
    }

    public ProgressView getFootProgress() {
        return footProgress;
    }

    /**
     * Uses INVISIBLE rather than GONE so the footer keeps its height when its contents are
     * swapped. While the progress view is hidden, neither bottom check fires.
     */
    public void enableFootProgress(boolean enable) {
        if (enable) {
            footProgress.setVisibility(View.VISIBLE);
            footTipView.setVisibility(View.INVISIBLE);
        } else {
            footProgress.setVisibility(View.INVISIBLE);
            footTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both views but keeps their space. Because the progress view is not visible, this also
     * stops bottom callbacks.
     */
    public void hideFootProgress() {
        footProgress.setVisibility(View.INVISIBLE);
        footTipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        resetFooterView();
        // The footer is added before super.setAdapter, so it is in place when the list receives
        // the adapter.
        addFooterView(footerView);
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The classification happens once per gesture. Later moves keep the first decision
                // until the next ACTION_DOWN resets touchState.
                if (touchState == 0) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    float absDx = Math.abs(dx);
                    float absDy = Math.abs(dy);
                    // A tie between the two axes counts as horizontal. With a 15px slop, dx = -20
                    // and dy = 8 is horizontal, and the child search then decides between states 1
                    // and 2.
                    if (absDx >= touchSlop && absDx >= absDy) {
                        // horizontal drag: let a horizontally scrollable child keep it
                        if (canChildScroll(this, (int) dx, (int) downX, (int) downY)) {
                            touchState = 1;
                        } else {
                            touchState = 2;
                        }
                    } else if (absDy >= touchSlop && absDy > absDx) {
                        touchState = 2;
                    }
                }
                break;
        }
        // State 1 skips super entirely, so the list neither intercepts nor tracks the drag. State
        // 2 still feeds super so the list's own drag tracking sees the event, but the result is
        // forced to true.
        if (touchState != 1) {
            if (touchState == 2) {
                super.onInterceptTouchEvent(ev);
                intercept = true;
            } else {
                intercept = super.onInterceptTouchEvent(ev);
            }
        }
        return intercept;
    }

    /**
     * Walks down through the children under the point, shifting the point into each child's
     * coordinates by its left and top. Only the first child, in index order, whose hit rect
     * contains the point is followed. If that child cannot scroll, the loop stops and the current
     * view itself is tested. The shared hitRect is read before each recursive call, so reusing it
     * is harmless.
     */
    private boolean canChildScroll(View checkScrollView, int distance, int rawX, int rawY) {
        if (checkScrollView instanceof ViewGroup) {
            ViewGroup sv = (ViewGroup) checkScrollView;
            int len = sv.getChildCount();
            for (int i = 0; i < len; i++) {
                View v = sv.getChildAt(i);
                v.getHitRect(hitRect);
                if (hitRect.contains(rawX, rawY)) {
                    if (canChildScroll(v, distance, rawX - v.getLeft(), rawY - v.getTop())) {
                        return true;
                    } else {
                        break;
                    }
                }
            }
        }
        System.out.println("ScrollView->" + checkScrollView.getClass().getSimpleName() +
                "canChildScroll" + checkScrollView.canScrollHorizontally(distance) + "->dx:" +
                distance);
        // The sign is flipped: a rightward drag (distance +30) asks whether the view can scroll
        // toward its start, canScrollHorizontally(-30).
        return checkScrollView.canScrollHorizontally(-distance);
    }


    /**
     * Appends rather than replaces, so an earlier listener stays registered. Passing the same
     * listener twice makes it receive every callback twice.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        // Removes only the first matching entry.
        scrollListeners.remove(listener);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        if (scrollBottomListener != listener) {
            scrollBottomListener = listener;
        }
    }

    /**
     * Every registered listener is told first, then the bottom check runs. A scrollState of 0 is
     * SCROLL_STATE_IDLE. getCount includes the footer, so a last visible position of getCount() -
     * 1 means the footer row is laid out.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        System.out.println("CardListView-onScrollStateChanged:" + scrollState);
        Iterator<OnScrollListener> iter = scrollListeners.iterator();
        while (iter.hasNext()) {
            iter.next().onScrollStateChanged(view,
                    scrollState);
        }
        if (scrollState == 0 && footerView.getVisibility() == View.VISIBLE &&
                getLastVisiblePosition() == getCount() - 1 &&
                footerView.getTop() + footerView.getHeight() / 2 < getHeight() && footProgress
                .getVisibility() == View.VISIBLE && scrollBottomListener != null) {
            scrollBottomListener.onScrollBottom(footerView);
        }
    }

    /**
     * Passes the arguments through unchanged to every registered listener.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Iterator<OnScrollListener> iter = scrollListeners.iterator();
        while (iter.hasNext()) {
            iter.next().onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    /**
     * Receives the footer view when the list reaches its bottom while the footer progress is
     * showing.
     */
    public interface OnScrollBottomListener {
        void onScrollBottom(View footerView);
    }
}
