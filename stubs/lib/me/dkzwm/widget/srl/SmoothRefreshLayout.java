// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl, not served by any registry): a layout
// holding one content view, a header and a footer (IRefreshView children, or set in code).
// Pulling down where the content cannot scroll up shows the header; releasing past its height
// starts a refresh (OnRefreshListener.onRefreshBegin(true)). Pulling up where the content cannot
// scroll down shows the footer; releasing past its height starts a load-more (onRefreshBegin(false))
// unless performing load-more is disabled. refreshComplete() ends either, tells the header or
// footer and the listener, and scrolls back. autoRefresh() starts a refresh without a pull.
package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;
import me.dkzwm.widget.srl.utils.ScrollCompat;

/**
 * It implements none of the library's nested-scrolling parent or child interfaces. A pull starts
 * only when this layout's own touch interception takes the move from the content, while the
 * library also accepts pulls that a nested-scrolling child such as a RecyclerView hands up.
 */
public class SmoothRefreshLayout extends ViewGroup {
    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_CUSTOM = 3;

    private static final float RESISTANCE = 1.65f;
    private static final int SCROLL_BACK_MS = 300;

    public interface OnRefreshListener {
        /** isRefresh: true for a refresh (header), false for a load-more (footer). */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    /** Scrolls the load-more target by delta px when a finished load-more hands the footer space back. */
    public interface OnLoadMoreScrollCallback {
        void onScroll(View content, float delta);
    }

    public interface OnChildNotYetInEdgeCannotMoveHeaderCallBack {
        boolean isChildNotYetInEdgeCannotMoveHeader(SmoothRefreshLayout parent, View child, IRefreshView header);
    }

    public interface OnChildNotYetInEdgeCannotMoveFooterCallBack {
        boolean isChildNotYetInEdgeCannotMoveFooter(SmoothRefreshLayout parent, View child, IRefreshView footer);
    }

    private IRefreshView<IIndicator> mHeaderView;
    private IRefreshView<IIndicator> mFooterView;
    private View mContentView;
    private View mLoadMoreScrollTargetView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreScrollCallback mLoadMoreScrollCallback;
    private OnChildNotYetInEdgeCannotMoveHeaderCallBack mHeaderEdgeCallBack;
    private OnChildNotYetInEdgeCannotMoveFooterCallBack mFooterEdgeCallBack;

    private byte mStatus = SR_STATUS_INIT;
    private int mState = STATE_CONTENT;
    private boolean mRefreshSuccessful = true;
    private boolean mDisableRefresh;
    private boolean mDisableLoadMore = true;
    private boolean mDisablePerformLoadMore;
    private boolean mEnableKeepRefreshView = true;
    private boolean mEnableFooterDrawerStyle;
    private boolean mEnableNextPtrAtOnce;
    private boolean mDisableWhenAnotherDirectionMove;
    private boolean mIgnoreXLess30;
    private boolean mEnableLoadMoreNoMoreData;

    /** Signed offset: > 0 the header shows by that much, < 0 the footer does. */
    private int mPos;
    private int mLastPos;
    private boolean mTouched;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;
    private final Indicator mIndicator = new Indicator();

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to ViewGroup, and none of the library's XML attributes are read. Every setting
     * keeps its field default until it is changed in code.
     */
    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- header, footer, content

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IRefreshView) {
                @SuppressWarnings("unchecked")
                IRefreshView<IIndicator> view = (IRefreshView<IIndicator>) child;
                if (view.getType() == IRefreshView.TYPE_HEADER && mHeaderView == null) {
                    mHeaderView = view;
                } else if (view.getType() == IRefreshView.TYPE_FOOTER && mFooterView == null) {
                    mFooterView = view;
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setHeaderView(IRefreshView header) {
        if (mHeaderView != null) {
            removeView(mHeaderView.getView());
        }
        mHeaderView = header;
        if (header != null && header.getView().getParent() != this) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressWarnings("unchecked")
    public void setFooterView(IRefreshView footer) {
        if (mFooterView != null) {
            removeView(mFooterView.getView());
        }
        mFooterView = footer;
        if (footer != null && footer.getView().getParent() != this) {
            addView(footer.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public IRefreshView getHeaderView() {
        return mHeaderView;
    }

    public IRefreshView getFooterView() {
        return mFooterView;
    }

    private View content() {
        if (mContentView == null || mContentView.getParent() != this) {
            mContentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isRefreshView(child)) {
                    mContentView = child;
                    break;
                }
            }
        }
        return mContentView;
    }

    private boolean isRefreshView(View child) {
        return (mHeaderView != null && mHeaderView.getView() == child)
                || (mFooterView != null && mFooterView.getView() == child);
    }

    // ---- settings

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreScrollCallback(OnLoadMoreScrollCallback callback) {
        mLoadMoreScrollCallback = callback;
    }

    public void setLoadMoreScrollTargetView(View view) {
        mLoadMoreScrollTargetView = view;
    }

    public void setOnChildNotYetInEdgeCannotMoveHeaderCallBack(OnChildNotYetInEdgeCannotMoveHeaderCallBack callBack) {
        mHeaderEdgeCallBack = callBack;
    }

    public void setOnChildNotYetInEdgeCannotMoveFooterCallBack(OnChildNotYetInEdgeCannotMoveFooterCallBack callBack) {
        mFooterEdgeCallBack = callBack;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    /** The footer can still be pulled, but releasing it starts no load-more. */
    public void setDisablePerformLoadMore(boolean disable) {
        mDisablePerformLoadMore = disable;
    }

    /** Keep the header shown at its height while refreshing (else it scrolls away at once). */
    public void setEnableKeepRefreshView(boolean enable) {
        mEnableKeepRefreshView = enable;
    }

    /** The footer is laid under the content, which moves up over it. */
    public void setEnableFooterDrawerStyle(boolean enable) {
        mEnableFooterDrawerStyle = enable;
        requestLayout();
    }

    /** A new pull may start while the previous one is still scrolling back. */
    public void setEnableNextPtrAtOnce(boolean enable) {
        mEnableNextPtrAtOnce = enable;
    }

    /** A mostly sideways move is left to the children. */
    public void setDisableWhenAnotherDirectionMove(boolean disable) {
        mDisableWhenAnotherDirectionMove = disable;
    }

    /** Moves with less than 30 px sideways count as vertical. */
    public void setIgnoreXLess30(boolean ignore) {
        mIgnoreXLess30 = ignore;
    }

    public void setEnableLoadMoreNoMoreData(boolean enable) {
        mEnableLoadMoreNoMoreData = enable;
    }

    public boolean isEnabledLoadMoreNoMoreData() {
        return mEnableLoadMoreNoMoreData;
    }

    /**
     * The state is only stored and a layout requested. No empty, error or custom view is swapped
     * in for the content, as the library does for these states.
     */
    public void setState(int state) {
        mState = state;
        requestLayout();
    }

    public int getState() {
        return mState;
    }

    public boolean isRefreshSuccessful() {
        return mRefreshSuccessful;
    }

    // ---- refresh control

    public boolean autoRefresh() {
        return autoRefresh(true);
    }

    /** Starts a refresh as if the header had been pulled and released; atOnce skips the scroll. */
    public boolean autoRefresh(boolean atOnce) {
        if (mStatus != SR_STATUS_INIT || mDisableRefresh) {
            return false;
        }
        mStatus = SR_STATUS_PREPARE;
        if (mHeaderView != null) {
            mHeaderView.onRefreshPrepare(this);
        }
        int target = mEnableKeepRefreshView ? headerHeight() : 0;
        if (atOnce) {
            moveTo(target);
        } else {
            scrollTo(target, null);
        }
        beginRefresh(true);
        return true;
    }

    public void refreshComplete() {
        refreshComplete(true);
    }

    public void refreshComplete(boolean isSuccessful) {
        if (mStatus != SR_STATUS_REFRESHING && mStatus != SR_STATUS_LOADING_MORE) {
            return;
        }
        final boolean wasLoadMore = mStatus == SR_STATUS_LOADING_MORE;
        mRefreshSuccessful = isSuccessful;
        mStatus = SR_STATUS_COMPLETE;
        IRefreshView<IIndicator> view = wasLoadMore ? mFooterView : mHeaderView;
        if (view != null) {
            view.onRefreshComplete(this, isSuccessful);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshComplete(isSuccessful);
        }
        if (wasLoadMore && mPos < 0 && mLoadMoreScrollCallback != null) {
            // The list takes over the footer's space, so the new items show where it was.
            int delta = -mPos;
            moveTo(0);
            View target = mLoadMoreScrollTargetView != null ? mLoadMoreScrollTargetView : content();
            mLoadMoreScrollCallback.onScroll(target, delta);
            reset();
        } else {
            scrollTo(0, new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
        }
    }

    private void beginRefresh(boolean isRefresh) {
        mStatus = isRefresh ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE;
        IRefreshView<IIndicator> view = isRefresh ? mHeaderView : mFooterView;
        if (view != null) {
            view.onRefreshBegin(this, mIndicator);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshBegin(isRefresh);
        }
    }

    private void reset() {
        mStatus = SR_STATUS_INIT;
        if (mHeaderView != null) {
            mHeaderView.onReset(this);
        }
        if (mFooterView != null) {
            mFooterView.onReset(this);
        }
    }

    // ---- position

    private int headerHeight() {
        if (mHeaderView == null) {
            return 0;
        }
        int h = mHeaderView.getCustomHeight();
        return h > 0 ? h : mHeaderView.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        if (mFooterView == null) {
            return 0;
        }
        int h = mFooterView.getCustomHeight();
        return h > 0 ? h : mFooterView.getView().getMeasuredHeight();
    }

    private void moveTo(int pos) {
        if (pos == mPos) {
            return;
        }
        mLastPos = mPos;
        mPos = pos;
        boolean pure = mPos < 0 || mLastPos < 0 ? mDisablePerformLoadMore : false;
        IRefreshView<IIndicator> view = mPos > 0 || mLastPos > 0 ? mHeaderView : mFooterView;
        if (view != null) {
            if (pure) {
                view.onPureScrollPositionChanged(this, mStatus, mIndicator);
            } else {
                view.onRefreshPositionChanged(this, mStatus, mIndicator);
            }
        }
        requestLayout();
        invalidate();
    }

    private void scrollTo(int pos, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (pos == mPos) {
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mPos, pos);
        mAnimator.setDuration(SCROLL_BACK_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        final int target = pos;
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    moveTo(target);
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        mAnimator.start();
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isRefreshView(child)) {
                IRefreshView<?> view = child == (mHeaderView == null ? null : mHeaderView.getView()) ? mHeaderView : mFooterView;
                int custom = view.getCustomHeight();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        custom > 0 ? MeasureSpec.makeMeasureSpec(custom, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        int contentTop = top + mPos;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            View header = mHeaderView.getView();
            int h = header.getMeasuredHeight();
            header.layout(left, top + mPos - h, left + header.getMeasuredWidth(), top + mPos);
        }
        if (mFooterView != null) {
            View footer = mFooterView.getView();
            int h = footer.getMeasuredHeight();
            int footerTop = mEnableFooterDrawerStyle ? bottom - h : bottom + mPos;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch

    private boolean canPullHeader() {
        if (mDisableRefresh || mHeaderView == null || mStatus == SR_STATUS_LOADING_MORE) {
            return false;
        }
        View content = content();
        if (mHeaderEdgeCallBack != null) {
            return !mHeaderEdgeCallBack.isChildNotYetInEdgeCannotMoveHeader(this, content, mHeaderView);
        }
        return !ScrollCompat.canChildScrollUp(content);
    }

    private boolean canPullFooter() {
        if (mDisableLoadMore || mFooterView == null || mStatus == SR_STATUS_REFRESHING) {
            return false;
        }
        View content = content();
        if (mFooterEdgeCallBack != null) {
            return !mFooterEdgeCallBack.isChildNotYetInEdgeCannotMoveFooter(this, content, mFooterView);
        }
        return !ScrollCompat.canChildScrollDown(content);
    }

    private boolean busy() {
        return mStatus == SR_STATUS_COMPLETE && !mEnableNextPtrAtOnce;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = true;
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                if (mAnimator != null && mAnimator.isRunning() && mPos != 0
                        && mStatus != SR_STATUS_REFRESHING && mStatus != SR_STATUS_LOADING_MORE) {
                    mAnimator.cancel();
                    mDragging = true;
                }
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                boolean sideways = Math.abs(dx) > Math.abs(dy) && !(mIgnoreXLess30 && Math.abs(dx) < 30);
                if (mDisableWhenAnotherDirectionMove && sideways) {
                    return false;
                }
                if ((dy > 0 && (mPos < 0 || canPullHeader())) || (dy < 0 && (mPos > 0 || canPullFooter()))) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = false;
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return onInterceptTouchEvent(ev);
                }
                float delta = (ev.getY() - mLastY) / RESISTANCE;
                mLastY = ev.getY();
                int pos = Math.round(mPos + delta);
                if (mPos > 0 && pos < 0 || mPos == 0 && pos < 0 && !canPullFooter()) {
                    pos = 0;
                }
                if (mPos < 0 && pos > 0 || mPos == 0 && pos > 0 && !canPullHeader()) {
                    pos = 0;
                }
                if (mStatus == SR_STATUS_INIT && pos != 0) {
                    mStatus = SR_STATUS_PREPARE;
                    IRefreshView<IIndicator> view = pos > 0 ? mHeaderView : mFooterView;
                    if (view != null) {
                        view.onRefreshPrepare(this);
                    }
                }
                moveTo(pos);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = false;
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        IRefreshView<IIndicator> view = mPos > 0 ? mHeaderView : mPos < 0 ? mFooterView : null;
        if (view != null) {
            view.onFingerUp(this, mIndicator);
        }
        if (mStatus == SR_STATUS_PREPARE && mPos > 0 && mPos >= headerHeight()) {
            scrollTo(mEnableKeepRefreshView ? headerHeight() : 0, null);
            beginRefresh(true);
        } else if (mStatus == SR_STATUS_PREPARE && mPos < 0 && -mPos >= footerHeight() && !mDisablePerformLoadMore) {
            scrollTo(mEnableKeepRefreshView ? -footerHeight() : 0, null);
            beginRefresh(false);
        } else if (mStatus == SR_STATUS_REFRESHING) {
            scrollTo(mEnableKeepRefreshView ? headerHeight() : 0, null);
        } else if (mStatus == SR_STATUS_LOADING_MORE) {
            scrollTo(mEnableKeepRefreshView ? -footerHeight() : 0, null);
        } else {
            scrollTo(0, new Runnable() {
                @Override
                public void run() {
                    if (mStatus == SR_STATUS_PREPARE) {
                        reset();
                    }
                }
            });
        }
    }

    private final class Indicator implements IIndicator {
        @Override
        public int getCurrentPos() {
            return Math.abs(mPos);
        }

        @Override
        public int getLastPos() {
            return Math.abs(mLastPos);
        }

        @Override
        public int getOffsetToRefresh() {
            return headerHeight();
        }

        @Override
        public int getOffsetToLoadMore() {
            return footerHeight();
        }

        @Override
        public boolean isOverOffsetToRefresh() {
            return mPos > 0 && mPos >= headerHeight();
        }

        @Override
        public boolean isOverOffsetToLoadMore() {
            return mPos < 0 && -mPos >= footerHeight();
        }

        @Override
        public boolean hasJustLeftStartPosition() {
            return mLastPos == 0 && mPos != 0;
        }

        @Override
        public boolean hasJustBackToStartPosition() {
            return mLastPos != 0 && mPos == 0;
        }

        @Override
        public boolean hasTouched() {
            return mTouched;
        }
    }
}
