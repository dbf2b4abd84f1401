/*
 * Grid with a footer inflated from the rml_footerLayout attribute, holding a progress view and a
 * "no more data" view. When the footer's midpoint is above the grid's bottom and both the footer
 * and the progress view are visible, it calls an OnScrollBottomListener. The check runs on each
 * global layout of the footer, and again when scrolling goes idle with the last item visible. The
 * grid is its own scroll listener and fans events out to listeners added through
 * setOnScrollListener or addOnScrollListener.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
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
 * 实现加载更多的效果
 *
 */
public class BottomRequestMoreGridView extends GridViewWithHeaderAndFooter implements
        AbsListView.OnScrollListener {

    /**
     * -1 means no pending offset from setSelection(position, top).
     */
    int targetSelection = -1;
    int selectionTop = 0;

    private View mFootView; // 底部的view
    private ProgressView mProgressFoot;
    private List<AbsListView.OnScrollListener> mListener;
    private OnScrollBottomListener mBottomListener; // 当底部的progress可视的时候回调
    private int mBottomLayoutResId;

    private View mNoMoreDataView;

    public BottomRequestMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: init inflates the layout id that initAttrs reads.
        initAttrs(attrs);
        init();
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RequestMoreListView);
        mBottomLayoutResId = a.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        a.recycle();
    }

    private void init() {
        mListener = new ArrayList<>();
        // Calls super so this object becomes the real listener; the override below only appends to
        // the list.
        super.setOnScrollListener(this);

        mFootView = LayoutInflater.from(getContext()).inflate(mBottomLayoutResId, null);
        mProgressFoot = (ProgressView) mFootView.findViewById(R.id.foot_view_more_progress_view);
        mNoMoreDataView = mFootView.findViewById(R.id.foot_view_no_more);

        mFootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Walks up the footer's ancestors to the first BottomRequestMoreGridView; the
                // result is null if the footer is detached.
                ViewGroup parent = ((ViewGroup) mFootView.getParent());

                while (parent != null) {
                    if (BottomRequestMoreGridView.class.isInstance(parent)) {
                        break;
                    }
                    parent = ((ViewGroup) parent.getParent());
                }

                if (parent instanceof BottomRequestMoreGridView && getChildCount() > 1) {
                    // Half-visible test. Example: footer top 900 and height 100 give 950, which is
                    // less than a bottom of 1000, so it fires.
                    if (mFootView.getTop() + mFootView.getHeight() / 2 < getBottom()) {
                        if (mFootView.getVisibility() == View.VISIBLE
                                && mProgressFoot.getVisibility() == View.VISIBLE) {
                            // Can fire on every layout pass, so the listener may be called
                            // repeatedly while the footer stays visible.
                            if (mBottomListener != null) {
                                mBottomListener.onScrollBottom(BottomRequestMoreGridView.this, mFootView);
                            }
                        }
                    }
                }

            }
        });
    }

    public ProgressView getFootProgress() {
        return mProgressFoot;
    }

    public View getFootView() {
        return mFootView;
    }

    public void enableFootProgress(boolean enabled) {

        // Showing the progress view arms the bottom callbacks; showing the "no more" view instead
        // stops them.
        if (enabled) {

            mProgressFoot.setVisibility(View.VISIBLE);
            mNoMoreDataView.setVisibility(View.INVISIBLE);
        } else {

            mProgressFoot.setVisibility(View.INVISIBLE);
            mNoMoreDataView.setVisibility(View.VISIBLE);

        }

    }

    public void hideFootProgress() {
        // Both hidden, so no callbacks fire until progress is enabled again.
        mProgressFoot.setVisibility(View.INVISIBLE);
        mNoMoreDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before the adapter is set.
        addFooterView(mFootView);
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Appends instead of replacing, so repeated calls add listeners together.
        addOnScrollListener(l);
    }

    public void addOnScrollListener(OnScrollListener l) {
        mListener.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        mListener.remove(l);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        if (mBottomListener != listener) {
            mBottomListener = listener;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Outside listeners hear the event before the bottom check runs.
        for (OnScrollListener l : mListener) {
            l.onScrollStateChanged(view, scrollState);
        }

        if (scrollState == SCROLL_STATE_IDLE) {
            if (mFootView.getVisibility() == View.VISIBLE
                    && getLastVisiblePosition() == (getCount() - 1)) {
                if (mFootView.getTop() + mFootView.getHeight() / 2 < getBottom()) {
                    if (mProgressFoot.getVisibility() == View.VISIBLE) {
                        if (mBottomListener != null) {
                            mBottomListener.onScrollBottom(BottomRequestMoreGridView.this, mFootView);
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        for (OnScrollListener l : mListener) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Once the target is the first visible item, it scrolls by -top and clears the request.
        // Example: setSelection(10, 50) shifts the content 50 px toward the top after item 10
        // arrives.
        if (firstVisibleItem == targetSelection) {
            smoothScrollBy(-selectionTop, 0);
            targetSelection = -1;
            selectionTop = 0;
        }
    }

    public void setSelection(int position, int top) {
        // Negative positions are ignored entirely and leave any pending request in place.
        if (position >= 0) {
            super.setSelection(position);
            targetSelection = position;
            selectionTop = top;
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Always reports that it can scroll, in both directions, whatever the content.
        return true;
    }
    /**
     * 滚动到底部加载更多的回调
     */
    public interface OnScrollBottomListener {
        /**
         * Receives this grid and its footer view.
         */
        void onScrollBottom(BottomRequestMoreGridView gridView, View footView);
    }
}
