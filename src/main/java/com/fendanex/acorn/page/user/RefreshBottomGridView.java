/*
 * Grid that fans its scroll events out to any number of listeners and reports when scrolling stops
 * with a loading footer in view. init registers the grid as its own platform scroll listener and
 * inflates the footer, which holds a spinner and an end tip. Callers switch between those with
 * enableFootProgress and hideFootProgress. onScrollStateChanged forwards to every added listener
 * first, then calls the single bottom listener only while the spinner shows, so hiding the spinner
 * stops further bottom calls.
 */
package com.fendanex.acorn.page.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.GridViewWithHeaderAndFooter;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class RefreshBottomGridView extends GridViewWithHeaderAndFooter implements AbsListView.OnScrollListener {
    private com.fendanex.acorn.widget.ListViewListenFigureMove.OnScrollBottomListener scrollBottomListener;
    private View footView;
    private ProgressView footProgress;
    private View footEndView;
    /**
     * Filled by addOnScrollListener and setOnScrollListener; duplicates are kept, and each entry
     * gets every event in the order it was added.
     */
    private List<OnScrollListener> scrollListeners;

    public RefreshBottomGridView(Context context) {
        super(context);
        init();
    }

    public RefreshBottomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshBottomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    protected void init() {
        scrollListeners = new ArrayList<>();
        // Registers on the superclass directly, because this class's own setOnScrollListener only
        // appends to the list and would never install the grid itself.
        super.setOnScrollListener(this);

        // The footer is only inflated; nothing here adds it to the grid, and callers reach it
        // through getFootView.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.widget_list_item_foot, null);
        footProgress = (ProgressView) footView.findViewById(R.id.progress);
        footEndView = footView.findViewById(R.id.end_tip);
    }
    
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports true for both directions whatever the scroll position.
        return true;
    }
    
    public void enableFootProgress(boolean enable) {
        // true shows the spinner and hides the end tip; false does the reverse, which also makes
        // the bottom check fail, since that check needs the spinner visible.
        if (enable) {
            footProgress.setVisibility(View.VISIBLE);
            footEndView.setVisibility(View.INVISIBLE);
        } else {
            footProgress.setVisibility(View.INVISIBLE);
            footEndView.setVisibility(View.VISIBLE);
        }
    }
    
    public ProgressView getFootProgress() {
        return footProgress;
    }
    
    public View getFootView() {
        return footView;
    }
    
    public void hideFootProgress() {
        // Hides both the spinner and the end tip, which also stops bottom callbacks.
        footProgress.setVisibility(View.INVISIBLE);
        footEndView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }

        // The bottom callback fires only when all of these hold: scrolling has stopped, the footer
        // is visible, the last item is on screen, more than half the footer lies above the grid's
        // bottom, and the spinner is showing. For example, footer top 900, height 100 and grid
        // height 960 give 950 < 960, so it fires.
        if (scrollState == SCROLL_STATE_IDLE
                && footView.getVisibility() == View.VISIBLE
                && getLastVisiblePosition() == getCount() - 1) {
            // The height is halved with integer division, so a footer of height 101 counts as 50.
            if (footView.getTop() + footView.getHeight() / 2 < getHeight()) {
                if (footProgress.getVisibility() == View.VISIBLE) {
                    if (scrollBottomListener != null) {
                        scrollBottomListener.onScrollBottom(footView);
                    }
                }
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
    
    public void setOnScrollBottomListener(com.fendanex.acorn.widget.ListViewListenFigureMove.OnScrollBottomListener l) {
        // Only one bottom listener is kept: a new one replaces the old, and null removes it.
        if (scrollBottomListener != l) {
            scrollBottomListener = l;
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Adds to the fan-out list instead of replacing, so setting a listener never removes the
        // grid's own dispatch or any earlier listener.
        addOnScrollListener(l);
    }
}
