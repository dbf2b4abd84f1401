/*
 * A pull-to-refresh header built on ClassicHeader that uses its own arrow image, picks the
 * progress image from a style value, and switches the arrow, progress view and title between
 * states in the refresh callbacks. onRefreshBegin hides the arrow and starts the progress view.
 * onRefreshComplete stops and hides it, then shows a success or failure title. On success, when
 * last-update tracking is on, it saves the current time through ClassicConfig.
 */
package com.fendanex.acorn.widget.ptr.smooth.extra.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.ptr.smooth.extra.ClassicConfig;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class AcronHeader<T extends IIndicator> extends ClassicHeader<T> {
    /** 显示进度条的图标用的那种加载原型图片 */
    private int mProgressStyle; // 1: 灰色; 0: 默认
    /**
     * Title string resource ids start at the library's strings, and each matching setter below
     * replaces one of them.
     */
    private int mPullDownToRefreshRes = R.string.sr_pull_down_to_refresh;
    private int mPullDownRes = R.string.sr_pull_down;
    private int mRefreshingRes = R.string.sr_refreshing;
    private int mRefreshSuccessfulRes = R.string.sr_refresh_complete;
    private int mRefreshFailRes = R.string.sr_refresh_failed;
    private int mReleaseToRefreshRes = R.string.sr_release_to_refresh;

    public AcronHeader(Context context) {
        this(context, null);
    }

    public AcronHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcronHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the superclass constructor has created mArrowImageView, so the arrow image
        // set there is replaced here.
        mArrowImageView.setImageResource(R.drawable.widget_pulldown_arrow);
    }

    @Override
    public void setProgressStyle(int mProgressStyle) {
        this.mProgressStyle = mProgressStyle;
        // The style is stored in every case, but the image changes only when the progress view is
        // an ImageView and the style is 0 or 1; any other value keeps the current image.
        if (mProgressView instanceof ImageView) {
            ImageView imageView = (ImageView) mProgressView;
            switch (mProgressStyle) {
                case 0:
                    imageView.setImageResource(R.drawable.loading_refresh);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.loading_refresh_gray);
                    break;
            }
        }
    }

    @Override
    public void setPullDownToRefreshRes(int mPullDownToRefreshRes) {
        this.mPullDownToRefreshRes = mPullDownToRefreshRes;
    }

    @Override
    public void setPullDownRes(int mPullDownRes) {
        this.mPullDownRes = mPullDownRes;
    }

    @Override
    public void setRefreshingRes(int mRefreshingRes) {
        this.mRefreshingRes = mRefreshingRes;
    }

    @Override
    public void setRefreshSuccessfulRes(int mRefreshSuccessfulRes) {
        this.mRefreshSuccessfulRes = mRefreshSuccessfulRes;
    }

    @Override
    public void setRefreshFailRes(int mRefreshFailRes) {
        this.mRefreshFailRes = mRefreshFailRes;
    }

    @Override
    public void setReleaseToRefreshRes(int mReleaseToRefreshRes) {
        this.mReleaseToRefreshRes = mReleaseToRefreshRes;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T indicator) {
        mShouldShowLastUpdate = false;
        // Clearing the animation before hiding stops any arrow animation that is still running
        // from the pull gesture.
        mArrowImageView.clearAnimation();
        mArrowImageView.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        // The loading animation and the loading title are applied only for a ProgressView; for
        // other progress views the title keeps its earlier text.
        if (mProgressView instanceof ProgressView) {
            ProgressView progressView = (ProgressView) mProgressView;
            progressView.startLoading();
            mTitleTextView.setText("加载中...");
            // Updates the last-update time once, then stops the periodic updater for the rest of
            // the refresh.
            if (mNeedLastUpdateTime) {
                tryUpdateLastUpdateTime();
                mLastUpdateTimeUpdater.stop();
            }
        }
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        mArrowImageView.clearAnimation();
        mArrowImageView.setVisibility(View.INVISIBLE);
        if (mProgressView instanceof ProgressView) {
            ProgressView progressView = (ProgressView) mProgressView;
            // Ends the loading animation before the progress view is hidden on the next line.
            progressView.loadingComplete(true);
        }
        mProgressView.setVisibility(View.INVISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        // The outcome is read from the layout through frame.isRefreshSuccessful(); only the
        // success branch records mLastUpdateTime and stores it under mLastUpdateTimeKey.
        if (frame.isRefreshSuccessful()) {
            mTitleTextView.setText(mRefreshSuccessfulRes);
            if (mNeedLastUpdateTime) {
                mLastUpdateTime = System.currentTimeMillis();
                ClassicConfig.updateTime(getContext(), mLastUpdateTimeKey, mLastUpdateTime);
            }
        } else {
            mTitleTextView.setText(mRefreshFailRes);
        }
    }

}
