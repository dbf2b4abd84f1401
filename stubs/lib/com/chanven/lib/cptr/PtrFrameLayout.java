// Stand-in for cube-ptr with load-more (com.chanven.lib.cptr, not served by any registry).
// Pull to refresh: pulling down where the PtrHandler allows it shows the header; releasing past
// its height starts a refresh (PtrHandler.onRefreshBegin); refreshComplete() scrolls back. The
// PtrUIHandlers (usually the header) follow every step. Load more: once enabled, the footer
// layout is added to the content RecyclerView's RecyclerAdapterWithHF, and scrolling to the end
// of the list calls OnLoadMoreListener.loadMore(); loadMoreComplete(hasMore) ends it.
package com.chanven.lib.cptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final int SCROLL_MS = 300;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    private int mPos;
    private boolean mTouched;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private ILoadMoreViewFactory mLoadMoreViewFactory;
    private int mFooterLayoutId;
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private View mFooter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private RecyclerView mLoadMoreList;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes are not read here, so resistance and scroll time stay fixed; cube-ptr
     * reads its ptr_ attributes (such as the header and content ids and the resistance) from the
     * layout.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2 && mHeaderView == null) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        } else if (getChildCount() == 1) {
            mContent = getChildAt(0);
        }
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView.getParent() == this) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header != null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    // ---- refresh

    public void autoRefresh() {
        autoRefresh(true);
    }

    /** Starts a refresh as if the header had been pulled and released; atOnce skips the scroll. */
    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        prepare();
        if (atOnce) {
            moveTo(headerHeight());
        } else {
            scrollTo(headerHeight(), null);
        }
        beginRefresh();
    }

    private void prepare() {
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
    }

    private void beginRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Completion starts at once here; cube-ptr waits until the refresh has been shown for a
     * minimum loading time (half a second by default) before it scrolls the header back.
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        scrollTo(0, new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    /**
     * Ends the refresh like refreshComplete(); hasMore then sets what the load-more footer shows
     * (more to load, or no more). result (1 done, -1 failed) and info are not shown.
     */
    public void refreshComplete(boolean hasMore, int result, Object info) {
        refreshComplete();
        mLoadingMore = false;
        mHasMore = hasMore;
        showLoadMoreState();
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIReset(this);
        }
    }

    private void moveTo(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        if (pos == mPos) {
            return;
        }
        mPos = pos;
        mIndicator.setPositions(pos, headerHeight(), mTouched);
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPositionChange(this, mTouched, mStatus, mIndicator);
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
        final int target = pos;
        mAnimator = ValueAnimator.ofInt(mPos, pos);
        mAnimator.setDuration(SCROLL_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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

    // ---- load more

    /** factory makes the view that shows the load-more state; layoutId is the footer layout. */
    public void setFooterView(ILoadMoreViewFactory factory, int layoutId) {
        mLoadMoreViewFactory = factory;
        mFooterLayoutId = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mHasMore = true;
            attachLoadMore();
        }
        showLoadMoreState();
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        showLoadMoreState();
    }

    private void showLoadMoreState() {
        if (mFooter != null) {
            mFooter.setVisibility(mLoadMoreEnable ? VISIBLE : GONE);
        }
        if (mLoadMoreView == null) {
            return;
        }
        mLoadMoreView.setFooterVisibility(mLoadMoreEnable);
        if (mLoadingMore) {
            mLoadMoreView.showLoading();
        } else if (mHasMore) {
            mLoadMoreView.showNormal();
        } else {
            mLoadMoreView.showNomore();
        }
    }

    private void loadMore() {
        if (!mLoadMoreEnable || !mHasMore || mLoadingMore || mStatus != PTR_STATUS_INIT) {
            return;
        }
        mLoadingMore = true;
        showLoadMoreState();
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.loadMore();
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void attachLoadMore() {
        if (mLoadMoreList != null || !mLoadMoreEnable) {
            return;
        }
        // Only a RecyclerView whose adapter is a RecyclerAdapterWithHF gets load-more in this
        // stub; the chanven library also handles ListView and GridView content.
        final RecyclerView list = findList(content());
        if (list == null || !(list.getAdapter() instanceof RecyclerAdapterWithHF)) {
            return;
        }
        mLoadMoreList = list;
        final RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) list.getAdapter();
        ILoadMoreViewFactory.FootViewAdder adder = new ILoadMoreViewFactory.FootViewAdder() {
            @Override
            public View addFootView(View view) {
                adapter.addFooter(view);
                return view;
            }

            @Override
            public View addFootView(int layoutId) {
                if (layoutId == mFooterLayoutId && mFooter != null) {
                    return mFooter;
                }
                return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, list, false));
            }
        };
        if (mFooterLayoutId != 0) {
            mFooter = adder.addFootView(LayoutInflater.from(getContext()).inflate(mFooterLayoutId, list, false));
        }
        // With no factory set, no load-more view is made here and only the plain footer layout is
        // shown; the library falls back to its own default footer view.
        if (mLoadMoreViewFactory != null) {
            mLoadMoreView = mLoadMoreViewFactory.madeLoadMoreView();
            if (mLoadMoreView != null) {
                mLoadMoreView.init(adder, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });
            }
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && recyclerView.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    // ---- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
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
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top + mPos - h, left + mHeaderView.getMeasuredWidth(), top + mPos);
        }
        View content = content();
        if (content != null) {
            content.layout(left, top + mPos, left + content.getMeasuredWidth(), top + mPos + content.getMeasuredHeight());
        }
        if (mLoadMoreEnable && mLoadMoreList == null) {
            // the list may have got its adapter since load-more was enabled; not during layout
            post(mAttachLoadMore);
        }
    }

    private final Runnable mAttachLoadMore = new Runnable() {
        @Override
        public void run() {
            attachLoadMore();
            showLoadMoreState();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- touch

    private boolean canPull() {
        if (mHeaderView == null || mStatus == PTR_STATUS_COMPLETE) {
            return false;
        }
        View content = content();
        return mPtrHandler == null ? !content.canScrollVertically(-1)
                : mPtrHandler.checkCanDoRefresh(this, content, mHeaderView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = true;
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) < mTouchSlop || Math.abs(ev.getX() - mDownX) > Math.abs(dy)) {
                    return false;
                }
                if ((dy > 0 && canPull()) || (dy < 0 && mPos > 0)) {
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
                if (mStatus == PTR_STATUS_INIT && mPos + delta > 0) {
                    prepare();
                }
                moveTo(Math.round(mPos + delta));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = false;
                if (mDragging) {
                    mDragging = false;
                    if (mStatus == PTR_STATUS_PREPARE && mPos >= headerHeight() && mPos > 0) {
                        scrollTo(headerHeight(), null);
                        beginRefresh();
                    } else if (mStatus == PTR_STATUS_LOADING) {
                        scrollTo(headerHeight(), null);
                    } else {
                        scrollTo(0, new Runnable() {
                            @Override
                            public void run() {
                                if (mStatus == PTR_STATUS_PREPARE) {
                                    reset();
                                }
                            }
                        });
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
