/*
 * A horizontal list that adds an inflated footer, holding a progress view and a text view, and
 * tells one bottom listener when that footer is reached. The constructor reads the footer layout
 * from attributes, inflates it and makes the list its own scroll listener. The listener can be
 * called from two places: a global layout check on the footer, and onScrollStateChanged when
 * scrolling stops. Both places need the footer's horizontal middle to be left of the list's right
 * edge and the progress view to be visible, so enableFootProgress(false) stops both.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;

import com.fendanex.acorn.R;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

public class RightRequestHListView extends HListView implements AbsHListView.OnScrollListener {
    /**
     * Only one bottom listener is kept, and null means no calls.
     */
    private ListViewListenFigureMove.OnScrollBottomListener scrollFootListener;
    private View footerView;
    private ProgressView footProgress;

    // footer layout, read from the RequestMoreListView attributes
    private int layoutResId;

    private View footText;
    // the footer is added at the first setAdapter; the list keeps it for later adapters
    private boolean footerAdded;

    public RightRequestHListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(attributeSet);
        // This goes through super so the list delivers its scroll states to this object's
        // onScrollStateChanged; without it the idle check never runs.
        super.setOnScrollListener(this);
        footerView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        // The footer layout must contain a ProgressView with id progress and a view with id
        // tv_to_immortal, because both lookups are used later without checks.
        footProgress = (ProgressView) footerView.findViewById(R.id.progress);
        footText = footerView.findViewById(R.id.tv_to_immortal);

        final RightRequestHListView self = this;
        footerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                AbsHListView parent = (AbsHListView) self.footerView.getParent();
                // The footer has a parent only after it has been added to a list, and more than
                // one child means some item is visible beside it. Example: footer left 900 and
                // width 200 give a middle of 1000, which is below a right edge of 1080, so the
                // listener fires.
                if (parent != null && parent.getChildCount() > 1) {
                    if (self.footerView.getLeft() + self.footerView.getWidth() / 2 < self.getRight()) {
                        if (self.footerView.getVisibility() == View.VISIBLE) {
                            if (self.footProgress.getVisibility() == View.VISIBLE) {
                                if (self.scrollFootListener != null) {
                                    self.scrollFootListener.onScrollBottom(self.footerView);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RequestMoreListView);
        // The footer layout attribute must be set, because the fallback 0 names no layout for the
        // inflate in the constructor.
        layoutResId = a.getResourceId(R.styleable.RequestMoreListView_rml_footerLayout, 0);
        a.recycle();
    }

    public ProgressView getFootProgress() {
        return footProgress;
    }

    //开启关闭底部的加载框
    public void enableFootProgress(boolean enable) {
        // INVISIBLE keeps each view's space, so switching between progress and text keeps the
        // footer's size.
        if (enable) {
            this.footProgress.setVisibility(VISIBLE);
            this.footText.setVisibility(INVISIBLE);
        } else {
            this.footProgress.setVisibility(INVISIBLE);
            this.footText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before super.setAdapter so it is already part of the list when the
        // adapter is set.
        if (!footerAdded) {
            addFooterView(footerView);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setOnScrollFootListener(ListViewListenFigureMove.OnScrollBottomListener listener) {
        if (listener != this.scrollFootListener) {
            this.scrollFootListener = listener;
        }
    }

    /**
     * Position changes are not used here; the bottom check waits for the idle state.
     */
    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int state) {
        if (state == OnScrollListener.SCROLL_STATE_IDLE) {
            if (this.footerView.getVisibility() == View.VISIBLE) {
                // getCount includes the footer, so the last position is the footer itself, and
                // this passes only when the footer is the last visible view as scrolling stops.
                if (this.getLastVisiblePosition() == this.getCount() - 1) {
                    if (this.footerView.getLeft() + this.footerView.getWidth() / 2 < getRight()) {
                        if (footProgress.getVisibility() == View.VISIBLE) {
                            if (this.scrollFootListener != null) {
                                this.scrollFootListener.onScrollBottom(this.footerView);
                            }
                        }
                    }
                }
            }
        }
    }
}
