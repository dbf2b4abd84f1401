/*
 * A ListView that appends a footer view inflated from the brml_footerLayout attribute and calls an
 * OnScrollBottomListener once that footer shows at least half its height while its progress
 * indicator is visible. The check runs after each global layout of the footer and again when
 * scrolling comes to rest, so a short list that already shows the footer also triggers it. Scroll
 * events go out to any number of registered listeners, because the list registers itself as the
 * one platform scroll listener. Touch interception is decided once per gesture, so a horizontally
 * scrollable child under the finger can keep a sideways drag.
 */
package com.fendanex.acorn.page.casedetail;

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
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List view with a "load more" footer that notifies a listener when the footer is reached.
 */
public class QuotationListView extends ResetHeaderFooterListView implements AbsListView.OnScrollListener {

    /** scroll到底部 监听类，用来加载更多 */
    public interface OnScrollBottomListener {
        /**
         * Receives the footer view. The layout listener runs on every global layout, so this can
         * fire repeatedly for the same footer position while the progress view stays visible.
         */
        public void onScrollBottom(View footerView);
    }

    /**
     * Layout resource that must provide a ProgressView with id progress and a view with id
     * pullup_done, since the constructor looks up both.
     */
    private int footerLayoutId;

    private View footerView;
    private ProgressView footProgress;
    private View footDoneView;
    private OnScrollBottomListener scrollBottomListener;
    /**
     * Filled by addOnScrollListener and setOnScrollListener; onScroll and onScrollStateChanged
     * forward to each entry in insertion order.
     */
    private List<OnScrollListener> scrollListeners;

    public QuotationListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read first because the footer inflation below needs footerLayoutId.
        initAttrs(attrs);

        // 5 dp converted to pixels, e.g. 15 px at density 3; onInterceptTouchEvent waits for a
        // move this large before picking a direction.
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
            getResources()
                .getDisplayMetrics());
        scrollListeners = new ArrayList<OnScrollListener>();
        // Calls the superclass setter directly because this class's override only appends to
        // scrollListeners; the list becomes the single platform listener and fans events out.
        super.setOnScrollListener(QuotationListView.this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the footer gets its layout params when setAdapter attaches
        // it with addFooterView.
        footerView = inflater.inflate(footerLayoutId, null);
        footProgress = (ProgressView) footerView.findViewById(R.id.progress);
        footDoneView = footerView.findViewById(R.id.pullup_done);
        setFooterLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AbsListView p = (AbsListView) footerView.getParent();
                // Fires only when the footer is attached, the list has more than one child, the
                // footer's vertical midpoint is above the list's bottom, and both the footer and
                // its progress view are visible. Example: footer top 900 and height 100 in a 1000
                // px list gives 950 < 1000, so it fires; top 960 gives 1010, so it does not.
                if (p != null)
                    if (p.getChildCount() > 1)
                        if (footerView.getTop()
                            + (footerView.getHeight() / 2) < getHeight())
                            if (footerView.getVisibility() == View.VISIBLE
                                && footProgress.getVisibility() == View.VISIBLE)
                                if (scrollBottomListener != null)
                                    scrollBottomListener.onScrollBottom(footerView);

            }
        });
    }

    // touchMode: 0 - undecided, 1 - a child scrolls horizontally, 2 - the list intercepts
    private int     touchMode, touchSlop;
    private float   downX, downY;
    /**
     * Scratch rectangle reused by canScrollAt; each hit rect is read before recursing, so reuse
     * does not disturb the caller's loop.
     */
    private Rect    hitRect = new Rect();

    /**
     * Descends from child to the view under (childX, childY), given in child's own coordinates,
     * following the first child in index order whose hit rect contains the point. Returns true if
     * that view or any ancestor on the path back up to child can scroll horizontally against the
     * finger's motion.
     */
    private boolean canScrollAt(View child, int dx, int childX, int childY) {
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;

            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                final View v = group.getChildAt(i);
                v.getHitRect(hitRect);
                if (hitRect.contains(childX, childY)) {
                    // Shifts the point into v's coordinates by subtracting its left and top before
                    // descending.
                    if (canScrollAt(v, dx, childX - v.getLeft(), childY
                        - v.getTop())) { return true; }
                    // Only one child is followed; if it cannot scroll, the check falls back to
                    // this group itself.
                    break;
                }
            }
        }

        // dx is the finger's movement, so a rightward drag (dx > 0) asks canScrollHorizontally
        // with a negative direction, i.e. whether content can scroll toward the left.
        return child.canScrollHorizontally(-dx);
    }

    public void addOnScrollListener(OnScrollListener onScrollListener) {
        scrollListeners.add(onScrollListener);
    }

    /**
     * Reports vertical scrollability in both directions regardless of position or content.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    /**
     * Switches the footer between the progress indicator and the done view; INVISIBLE keeps the
     * footer's height. Both bottom checks require a visible progress view, so passing false stops
     * onScrollBottom calls until it is enabled again.
     */
    public void enableFootProgress(boolean enable) {
        if (enable) {
            footProgress.setVisibility(View.VISIBLE);
            footDoneView.setVisibility(View.INVISIBLE);
        } else {
            footProgress.setVisibility(View.INVISIBLE);
            footDoneView.setVisibility(View.VISIBLE);
        }
    }

    public ProgressView getFootProgress() {
        return footProgress;
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
            R.styleable.BottomRequestMoreListView);

        // Resolves to 0 when the attribute is absent; the constructor inflates whatever id is
        // stored here.
        footerLayoutId = array.getResourceId(R.styleable.BottomRequestMoreListView_brml_footerLayout, 0);
        array.recycle();
    }

    /**
     * touchMode is reset on each ACTION_DOWN and set by the first move past the slop, and that
     * choice holds for the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchMode = 0;
            downX = event.getX();
            downY = event.getY();
            break;

        case MotionEvent.ACTION_MOVE:
            if (touchMode != 0) {
                break;
            }

            float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
            // Not a clear horizontal move. With a slop of 15, dx 4 and dy 20 make the list
            // intercept (mode 2), while dx 4 and dy 10 leave the gesture undecided.
            if (dx < touchSlop || dx < dy) {
                if (dy < touchSlop || dy <= dx) {
                    break;
                }
                touchMode = 2;
                break;
            }
            // A horizontal move, e.g. dx 20 and dy 5. If something under the original down point
            // can scroll that way, the list stops intercepting (mode 1); otherwise it takes the
            // gesture (mode 2).
            if (canScrollAt(QuotationListView.this, (int) (event.getX() - downX), (int) downX, (int) downY)) {
                touchMode = 1;
                break;
            }
            touchMode = 2;
            break;
        }

        if (touchMode == 1) {
            return false;
        } else if (touchMode == 2) {
            // The superclass still processes the event, so AbsListView's own interception state
            // advances even though the result is replaced by true.
            super.onInterceptTouchEvent(event);
            return true;
        } else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        for (OnScrollListener scrollListener : scrollListeners)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener scrollListener : scrollListeners)
            scrollListener.onScrollStateChanged(view, scrollState);

        // When scrolling stops, applies the same half-visible footer test as the layout listener.
        // It also requires the last visible position to be the last position, which is the footer
        // once setAdapter has added it.
        if (scrollState == SCROLL_STATE_IDLE)
            {
            if (footerView.getVisibility() == View.VISIBLE
                && getLastVisiblePosition() == getCount() - 1)
                {
                if (footerView.getTop()
                    + ((footerView.getHeight() / 2)) < getHeight()) {
                    if (footProgress.getVisibility() == View.VISIBLE)
                        if (scrollBottomListener != null)
                            scrollBottomListener.onScrollBottom(footerView);
                }
            }
            }
    }

    public void removeOnScrollListener(OnScrollListener onScrollListener) {
        scrollListeners.remove(onScrollListener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // resetFooterView from the superclass runs first on every call. The footer is added before
        // super.setAdapter so the wrapped adapter includes it as the last position.
        this.resetFooterView();
        addFooterView(footerView);
        super.setAdapter(adapter);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        if (this.scrollBottomListener != scrollBottomListener) this.scrollBottomListener = scrollBottomListener;
    }

    /**
     * Overridden so external callers join the fan-out list instead of replacing this view as the
     * platform listener, which would stop the bottom check in onScrollStateChanged.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.addOnScrollListener(l);
    }
}
