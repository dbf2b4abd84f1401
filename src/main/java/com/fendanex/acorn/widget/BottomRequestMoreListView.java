/*
 * Adds a load-more footer, inflated from the rml_footerLayout attribute with a progress view and a
 * no-more-data view, and calls one OnScrollBottomListener when that footer is at least half on
 * screen while the progress view shows. The check runs when scrolling settles and on layout
 * passes, so a list too short to scroll still triggers it. The view registers itself as the
 * framework scroll listener and forwards each scroll callback to a list of outside listeners.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List view for load more view
 */
public class BottomRequestMoreListView extends ResetHeaderFooterListView implements AbsListView.OnScrollListener {

    private static final int MODE_UNKNOW = 0;
    private static final int MODE_SKIP    = 1;
    private static final int MODE_HANDLE = 2;

    private int SIDE;

    private OnScrollBottomListener mBottomListener;

    private ProgressView mProgressFoot;
    private View mNoMoreDataView;
    private View mFootView;
    private int mBottomLayoutResId;
    private Rect tempRect = new Rect();
    /**
     * Outside scroll listeners in registration order; a listener added twice is called twice.
     */
    private List<OnScrollListener> mListener;

    public BottomRequestMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    /**
     * Runs before init, which inflates mBottomLayoutResId; the id falls back to 0 when the
     * attribute is absent, so layouts using this view must set it.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RequestMoreListView);
        this.mBottomLayoutResId = ta.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        ta.recycle();
    }

    private void init() {
        SIDE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mListener = new ArrayList<>();
        // Calls the superclass directly because setOnScrollListener here only appends to
        // mListener.
        super.setOnScrollListener(this);
        mFootView = LayoutInflater.from(getContext()).inflate(mBottomLayoutResId, null);
        // The footer layout must contain both ids, since the visibility calls below use these
        // views without null checks.
        mProgressFoot = (ProgressView) mFootView.findViewById(R.id.foot_view_more_progress_view);
        mNoMoreDataView = mFootView.findViewById(R.id.foot_view_no_more);
        // Catches the footer coming into view without any scroll, e.g. a short list that fits on
        // screen. This runs on every layout pass while the list is attached, so onScrollBottom can
        // fire repeatedly while the progress view stays visible.
        setFooterLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AbsListView parent = (AbsListView) mFootView.getParent();
                // Skips when the footer is detached or the list shows at most one child.
                if (parent == null || parent.getChildCount() <= 1) {
                    return;
                }
                // Fires when at least half the footer is above the list bottom. E.g. top 900,
                // height 100, list height 960: 950 < 960 fires.
                if (mFootView.getTop() + mFootView.getHeight() / 2 < getHeight() && mFootView.getVisibility() == View.VISIBLE && mProgressFoot.getVisibility() == View.VISIBLE && mBottomListener != null) {
                    mBottomListener.onScrollBottom(BottomRequestMoreListView.this, mFootView);
                }
            }
        });
    }

    // 返回底部进度条
    public ProgressView getFootProgress() {
        return mProgressFoot;
    }

    public View getFootView() {
        return mFootView;
    }

    public void enableFootProgress(boolean enabled) {
        // INVISIBLE keeps the footer's height; since the bottom check needs the progress view
        // shown, false stops further onScrollBottom calls and shows the no-more view instead.
        if(enabled) {
            mProgressFoot.setVisibility(View.VISIBLE);
            mNoMoreDataView.setVisibility(View.INVISIBLE);
        } else {
            mProgressFoot.setVisibility(View.INVISIBLE);
            mNoMoreDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both views, which also stops bottom callbacks until enableFootProgress(true).
     */
    public void hideFootProgress() {
        mProgressFoot.setVisibility(View.INVISIBLE);
        mNoMoreDataView.setVisibility(View.INVISIBLE);
    }

    // 设置适配接口
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Footers are added before super.setAdapter, as ListView requires below API 19, and
        // mFootView is added last so it is the final position the idle check compares with.
        resetFooterView();
        this.addFooterView(mFootView);
        super.setAdapter(adapter);
    }

    public void setAdapterAndAddFooter(ListAdapter adapter, View view) {
        resetFooterView();
        // The extra view goes in first so the load-more footer keeps the last position.
        this.addFooterView(view);
        this.addFooterView(mFootView);
        super.setAdapter(adapter);
    }

    // 判断子view是否可以滚动
    private boolean canChildScroll(View view, int direction, int x, int y) {
        // Descends into the first child whose hit rectangle contains (x, y), translating the point
        // into that child's space; if nothing on that path can scroll horizontally in direction,
        // the answer falls back to this view's own canScrollHorizontally.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                child.getHitRect(tempRect);
                if (tempRect.contains(x, y)) {
                    if (canChildScroll(child, direction, x - child.getLeft(), y - child.getTop())) {
                        return true;
                    }
                    break;
                }
            }
        }
        return view.canScrollHorizontally(direction);
    }

    // ---------------------------------------- OnScrollListener 事件监听---------------------------------------

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Appends rather than replaces, so every listener set this way keeps receiving events.
        addOnScrollListener(l);
    }

    public void addOnScrollListener(OnScrollListener l) {
        mListener.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        mListener.remove(l);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        // Only one bottom listener is kept; null turns the callback off.
        if (mBottomListener != listener) {
            mBottomListener = listener;
        }
    }

    /**
     * Callback interface on scroll bottom
     */
    public interface OnScrollBottomListener {
        void onScrollBottom(BottomRequestMoreListView hListView, View view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener l : mListener) {
            l.onScrollStateChanged(view, scrollState);
        }
        // Fires only when scrolling is idle, the last visible position is the last adapter
        // position (the footer), and the same half-visible and progress-shown test as the layout
        // listener passes.
        if (scrollState == SCROLL_STATE_IDLE
                && mFootView.getVisibility() == View.VISIBLE
                && getLastVisiblePosition() == getCount() - 1
                && mFootView.getTop() + mFootView.getHeight() / 2 < getHeight()
                && mProgressFoot.getVisibility() == View.VISIBLE
                && mBottomListener != null) {
            mBottomListener.onScrollBottom(this, mFootView);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // list view default support scroll vertical
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener l : mListener) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    // ---------------------------------------- OnScrollListener 事件监听---------------------------------------
}
