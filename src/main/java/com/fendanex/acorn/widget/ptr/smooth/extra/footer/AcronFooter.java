/*
 * Switches a load-more footer for SmoothRefreshLayout between its inherited progress view and
 * no-more-data view as the layout's callbacks arrive. Two caller-set flags, hide and no-more-data,
 * choose what onRefreshPrepare and onRefreshBegin show, and onRefreshComplete hides both views. A
 * latch flag lets onRefreshPositionChanged switch to the no-more-data view once per reset while
 * the layout's no-more-data mode is enabled.
 */
package com.fendanex.acorn.widget.ptr.smooth.extra.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ptr.smooth.extra.AbsClassicFooterRefreshView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class AcronFooter<T extends IIndicator> extends AbsClassicFooterRefreshView<T> {
    /**
     * Latch set when a forward move first shows the no-more-data view; onReset clears it, and so
     * does any position change while the layout's no-more-data mode is off.
     */
    private boolean mNoMoreDataChangedView = false;
    private boolean mNoMoreData = false;
    /**
     * Hide takes priority over no-more-data: when true, onRefreshPrepare hides both views whatever
     * mNoMoreData says.
     */
    private boolean mHide = false;

    public AcronFooter(Context context) {
        this(context, null);
    }

    public AcronFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcronFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否没有更多数据了
     */
    public void setNoMoreData(boolean result) {
        mNoMoreData = result;
    }

    public void setHide(boolean hide) {
        mHide = hide;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        super.onReset(frame);
        // Clearing the latch lets the next pull in no-more-data mode switch the views again.
        mNoMoreDataChangedView = false;
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        if( mHide ) {
            mProgressView.setVisibility(GONE);
            mNoMoreView.setVisibility(GONE);
        } else {
            if ( mNoMoreData ) {
                mProgressView.setVisibility(GONE);
                mNoMoreView.setVisibility(VISIBLE);
            } else {
                mProgressView.setVisibility(VISIBLE);
                mNoMoreView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T indicator) {
        // Progress shows only when neither flag is set; with mNoMoreData true, the views stay as
        // onRefreshPrepare left them.
        final boolean showProgress = !mHide && !mNoMoreData;
        // startLoading runs for a ProgressView even when progress is not shown; only the
        // visibility change depends on showProgress.
        if (mProgressView instanceof ProgressView) {
            if (showProgress) {
                mProgressView.setVisibility(View.VISIBLE);
            }
            ((ProgressView)mProgressView).startLoading();
        }

        if (showProgress) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        // loadingComplete is passed true whatever isSuccessful is.
        if (mProgressView instanceof ProgressView) {
            ((ProgressView)mProgressView).loadingComplete(true);
            mProgressView.setVisibility(View.GONE);
        }

        mProgressView.setVisibility(View.GONE);
        mNoMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
        indicator.getOffsetToLoadMore();
        final int currentPos = indicator.getCurrentPos();
        final int lastPos = indicator.getLastPos();
        if (frame.isEnabledLoadMoreNoMoreData()) {
            // The position rising, e.g. current 30 after last 20, triggers the switch; INVISIBLE
            // keeps the progress view's layout space, unlike the GONE used elsewhere.
            if (currentPos > lastPos && !mNoMoreDataChangedView) {
                mProgressView.setVisibility(INVISIBLE);
                mNoMoreView.setVisibility(VISIBLE);
                mNoMoreDataChangedView = true;
            }
        } else {
            mNoMoreDataChangedView = false;
        }
    }
}
