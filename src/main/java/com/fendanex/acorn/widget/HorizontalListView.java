/*
 * A horizontally scrolling AdapterView that creates child views from a ListAdapter only for the
 * visible range plus mCacheNum extra item widths on each side, and recycles removed children
 * through a queue. The scroll position is kept as mCurrentX, where children are laid out, and
 * mNextX, the target. Each scroll path (a drag through the GestureDetector, a Scroller frame in
 * computeScroll, setSelection) computes dx = mCurrentX - mNextX, runs removeNonVisibleItems,
 * fillList and positionItems in that order, then copies mNextX into mCurrentX. Items are grouped
 * into pages whose count and start offset depend on the XML measure type. On release or fling the
 * view snaps to a page and reports the page index to the switch listener and indicators.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.fendanex.acorn.R;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {

    public boolean mAlwaysOverrideTouch = true;
    protected ListAdapter mAdapter;
    private int mChildWidth;
    private int mChildHeight;
    private int mMeasureType;
    /**
     * Together with mRightViewIndex this brackets the attached adapter positions: the children
     * hold positions mLeftViewIndex+1 through mRightViewIndex-1, so -1 and 0 mean no children and
     * the next item to append is position 0.
     */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    /**
     * A page index, not an item index; in MEASURE_INDICATOR one page holds INDICATOR_PAGE_NUM
     * items.
     */
    private int mCurrentPage = 0;
    /**
     * Pixel gap between neighbouring children, used both in positionItems and in the offset
     * bookkeeping; onMeasure may enlarge it in the indicator modes.
     */
    private int mItemMargin;
    /**
     * mCurrentX is the offset the children are laid out for, and mNextX the offset to move to;
     * their difference is the pixel shift applied on the next pass.
     */
    protected int mCurrentX;
    protected int mNextX;
    /**
     * Page that a running snap animation is heading to, or INVALID_SCREEN when no snap is pending;
     * computeScroll consumes it once the Scroller finishes.
     */
    private int mNextIndex = -1;
    private static final int INVALID_SCREEN = -1;
    /**
     * Largest allowed scroll offset, the start of the last page; recomputed on each onLayout that
     * has an adapter.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child; negative while that child lies partly or wholly left of
     * the view.
     */
    private int mDisplayOffset = 0;
    protected Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Children removed from layout are offered here and polled as the convertView for getView;
     * poll returns null when the queue is empty, so the adapter then builds a new view.
     */
    private Queue<View> mRemovedViewQueue = new LinkedList<View>();
    private OnItemSelectedListener mOnItemSelected;
    private OnItemClickListener mOnItemClicked;
    private OnItemLongClickListener mOnItemLongClicked;
    /**
     * Written by the adapter observer under the lock on this view and cleared in onLayout once
     * children have been rebuilt.
     */
    private boolean mDataChanged = false;
    /**
     * Classifies the current touch: reset on ACTION_DOWN, ACTION_STOP_SCROLLING makes a tap or
     * long press that only halted an animation do nothing, and ACTION_FLING stops onTouchEvent
     * from snapping again after onFling already snapped.
     */
    private int mActionIntent;
    /**
     * Gates onScrollBottom so it fires once per data change: set after firing and cleared in
     * onChanged, and since it starts true the callback cannot fire before the first data change.
     */
    private boolean mGetMoreData = true;
    private Indicator[] mIndicators;
    /**
     * Number of extra item widths kept laid out past each edge; it widens the fill and removal
     * thresholds and the jump threshold in modDxAndAdjustViewIndex.
     */
    private int mCacheNum = 0;
    private int mSmoothIndex;
    /**
     * Items per page in MEASURE_INDICATOR, and the divisor of the list width when sizing indicator
     * children.
     */
    private static final int INDICATOR_PAGE_NUM = 4;
    /**
     * Duration in milliseconds of each Scroller animation.
     */
    private static final int SCROLL_DURATION = 200;
    private ViewSwitchListener mViewSwitchListener;
    private OnScrollBottomListener mBottomListener;

    public interface OnScrollBottomListener {
        public void onScrollBottom();
    }

    public interface ViewSwitchListener {
        public void onSwitched(int index);
    }

    public interface Indicator extends ViewSwitchListener {
        public void onScroll(int scrollX);

        public void setHorizontalListView(HorizontalListView hlv);
    }

    /**
     * Values of the hlv_measureType attribute; each picks how children are measured, how wide a
     * page is and how many pages there are.
     */
    private static final int MEASURE_UNSPECIFIED = 0;

    private static final int MEASURE_ALBUM = 1;

    private static final int MEASURE_INDICATOR = 2;

    private static final int MEASURE_INDICATOR_SINGLE = 3;

    private static final int MEASURE_SEQUENCE = 4;

    /**
     * A change keeps the scroll position by marking the data dirty so the next onLayout rebuilds
     * children around the current offset; an invalidation resets to the first page instead.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            // Clearing this lets the next arrival at the end fire onScrollBottom again.
            mGetMoreData = false;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Drops all children without queuing them for reuse and returns every index and offset
            // to the start.
            reset();
            invalidate();
            requestLayout();
        }

    };

    /**
     * Values stored in mActionIntent for the current touch.
     */
    public static final int ACTION_UNKNOW = 0;

    public static final int ACTION_STOP_SCROLLING = 1;

    public static final int ACTION_SINGLE_TAP = 2;

    public static final int ACTION_LONG_PRESS = 3;

    public static final int ACTION_FLING = 4;

    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, that
     * moves a whole page; slower flings snap to the nearest page.
     */
    private static final int SNAP_VELOCITY = 1000;

    /**
     * Reads the measure type and margin first, then creates the Scroller and GestureDetector, then
     * puts every index and offset at the start.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttr(context, attrs);
        init();
        initAttrs();
    }

    private void initAttr(Context context, AttributeSet attr) {
        // The TypedArray must be recycled once read, which the method does after taking both
        // values.
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.HorizontalListView);
        // attribute indices within R.styleable.HorizontalListView
        mMeasureType = array.getInt(R.styleable.HorizontalListView_hlv_measureType, MEASURE_UNSPECIFIED);
        mItemMargin = array.getDimensionPixelSize(R.styleable.HorizontalListView_hlv_itemMargin, 0);
        array.recycle();
    }

    private void init() {
        mScroller = new Scroller(getContext());
        mGesture = new GestureDetector(getContext(), mOnGesture);
    }

    private void initAttrs() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mCurrentPage = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
    }

    /**
     * Runs on a data change to rebuild the attached-item window from the current page. If the
     * offset now exceeds mMaxX, for example 3 items of page width 480 give mMaxX 960 while
     * mCurrentX was 1440, it moves to 960, page 2, left index 1 and right index 2, so filling
     * starts at item 2; otherwise it keeps the page and refills from its first item.
     */
    private void refreshAttrs() {
        if (mCurrentX > mMaxX) {
            // With no items mMaxX is negative, so the position stays at 0 and page 0.
            mCurrentX = Math.max(0, mMaxX);
            mNextX = mMaxX;
            mDisplayOffset = 0;
            // Dividing by the start of page 1 divides by one page stride.
            mCurrentPage = mCurrentX / getPageStartX(1);
            if (mMeasureType == MEASURE_INDICATOR) {
                // Page p starts at item p*4, so page 2 gives right index 8 and left index 7.
                mLeftViewIndex = mCurrentPage * INDICATOR_PAGE_NUM - 1;
                mRightViewIndex = mCurrentPage * INDICATOR_PAGE_NUM;
            } else {
                mLeftViewIndex = mCurrentPage - 1;
                mRightViewIndex = mCurrentPage;
            }
        } else {
            if (mMeasureType == MEASURE_INDICATOR) {
                mRightViewIndex = mCurrentPage * INDICATOR_PAGE_NUM;
            } else {
                mRightViewIndex = mCurrentPage;
            }
            mLeftViewIndex = mRightViewIndex - 1;
            mDisplayOffset = 0;
        }
    }

    /**
     * Larger values keep more offscreen children attached.
     */
    public void setCacheNum(int cacheNum) {
        mCacheNum = cacheNum;
    }

    public void setSmoothIndex(int smoothIndex) {
        mSmoothIndex = smoothIndex;
    }

    public OnScrollBottomListener getBottomListener() {
        return mBottomListener;
    }

    public void setBottomListener(OnScrollBottomListener bottomListener) {
        mBottomListener = bottomListener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClicked = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * No item is tracked as selected, so there is never a selected view.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Unregistering from the previous adapter stops its changes from reaching this view; reset
     * then clears the children so the next layout fills from the new adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
        reset();
    }

    /**
     * Synchronized on this view, the same lock the observer takes when setting mDataChanged.
     */
    private synchronized void reset() {
        initAttrs();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Animates to the page holding item pos; in MEASURE_INDICATOR item 9 maps to page 9/4 = 2.
     * mCurrentPage is set at once and the Scroller runs from mNextX for 200 ms, with computeScroll
     * moving the children each frame; mNextIndex is not set, so no onSwitched call follows.
     */
    public void smoothScrollTo(int pos) {
        System.out.println("HorView:smoothScrollTo:" + pos + "currentIndex:" + mCurrentPage
                + "nextX:" + mNextX);
        if (mMeasureType == MEASURE_INDICATOR) {
            pos = pos / INDICATOR_PAGE_NUM;
        }
        if (mCurrentPage == pos) {
            return;
        }
        mCurrentPage = pos;
        int newX = getPageStartX(mCurrentPage);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScroller.startScroll(mNextX, 0, newX - mNextX, 0, SCROLL_DURATION);
        postInvalidate();
    }

    /**
     * Jumps to the page holding item pos without animation, taking the new layout in one pass; the
     * page conversion and early return match smoothScrollTo.
     */
    @Override
    public void setSelection(int pos) {
        if (mMeasureType == MEASURE_INDICATOR) {
            pos = pos / INDICATOR_PAGE_NUM;
        }
        if (mCurrentPage == pos) {
            return;
        }
        mCurrentPage = pos;
        int newX = getPageStartX(mCurrentPage);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mNextX = newX;
        // A negative dx moves children left, toward later items; going from 0 to 960 gives -960.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        // Without this a jump beyond the cached range would remove every child and refill around
        // the old indices. Example, page width 480, no padding, cache 0, page 0 to 2: dx -960
        // removes item 0, then |dx| >= 480 so dx becomes 0, the offset 0 and the indices 1 and 2,
        // and fillList adds item 2 at 0.
        dx = modDxAndAdjustViewIndex(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        postInvalidate();
    }

    /**
     * viewPos -1 appends the child at the right end and 0 inserts it at the left; addViewInLayout
     * with true does not request another layout, since this runs during layout and scrolling.
     */
    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);

        // Album mode gives an exact width equal to the list width and the same spec for height,
        // making square children; indicator and sequence modes use the specs onMeasure stored; any
        // other mode makes the child exactly the list size.
        int width = MeasureSpec.UNSPECIFIED;
        int height = MeasureSpec.UNSPECIFIED;
        if (mMeasureType == HorizontalListView.MEASURE_ALBUM) {
            width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            height = width;
        } else if (mMeasureType == HorizontalListView.MEASURE_INDICATOR
                || mMeasureType == HorizontalListView.MEASURE_INDICATOR_SINGLE) {
            width = mChildWidth;
            height = mChildHeight;
        } else if (mMeasureType == MEASURE_SEQUENCE) {
            width = mChildWidth;
            height = mChildHeight;
        } else {
            width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            height = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        }
        child.measure(width, height);
    }

    /**
     * Stores per-mode child specs in mChildWidth and mChildHeight, which hold MeasureSpecs rather
     * than pixels, so other methods read them through MeasureSpec.getSize. mMeasuredHeight holds
     * the size from the width spec and mMeasuredWidth that from the height spec, and
     * setMeasuredDimension receives them in that order.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int mListWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int mListWidth = MeasureSpec.getSize(widthMeasureSpec);
        System.out.println("HorView:mListWidthMode: " + mListWidthMode + " mListWidth: " + mListWidth);

        final int mListHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int mListHeight = MeasureSpec.getSize(heightMeasureSpec);
        System.out.println("HorView:mListHeightMode: " + mListHeightMode + " mListHeight: " + mListHeight);
        int mMeasuredWidth;
        int mMeasuredHeight;
        mMeasuredHeight = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
	mMeasuredWidth = getDefaultSize(getSuggestedMinimumWidth(), heightMeasureSpec);
        mChildHeight = 0;
        mChildWidth = 0;
        if (mMeasureType == HorizontalListView.MEASURE_ALBUM) {
            mChildWidth = MeasureSpec.makeMeasureSpec(mMeasuredHeight, MeasureSpec.EXACTLY);
            mChildHeight = mChildWidth;
            // square items: the list takes the width spec as its height
            mMeasuredWidth = widthMeasureSpec;
        } else if (mMeasureType == HorizontalListView.MEASURE_INDICATOR
                || mMeasureType == HorizontalListView.MEASURE_INDICATOR_SINGLE) {
            // Four squares and three gaps share the width. Width 1000, margin 10: child 242,
            // leftover 2, not divisible by 3, so padding 1 left and 1 right; width 1001 leaves 3,
            // which adds 1 to each gap.
            mChildWidth = (mMeasuredHeight - 3 * mItemMargin) / INDICATOR_PAGE_NUM;
            int padding = mMeasuredHeight - (mChildWidth * INDICATOR_PAGE_NUM + 3 * mItemMargin);
            if (padding % 3 == 0) {
                mItemMargin += padding / 3;
            } else {
                int left = padding / 2;
                setPadding(left, 0, padding - left, 0);
            }
            mChildWidth = MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY);
            mChildHeight = mChildWidth;
            // the list is as high as one square item
            mMeasuredWidth = mChildWidth;
        } else if (mMeasureType == HorizontalListView.MEASURE_SEQUENCE) {
            // Measures adapter item 0 once and uses its size for every child, so this mode needs
            // an adapter when measured; the polled view is not attached.
            View view = getAdapter().getView(0, mRemovedViewQueue.poll(), HorizontalListView.this);
            if (view.getLayoutParams() == null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                // After an UNSPECIFIED measure the fields hold plain pixels; a small positive int
                // decodes as an UNSPECIFIED spec of that size, so MeasureSpec.getSize still
                // returns the pixels.
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                mChildWidth = view.getMeasuredWidth();
                mChildHeight = view.getMeasuredHeight();
            } else {
                int width = view.getLayoutParams().width;
                int height = view.getLayoutParams().height;
                // Only positive sizes become exact specs; MATCH_PARENT or WRAP_CONTENT leave 0,
                // which is an UNSPECIFIED spec of size 0.
                if (width > 0) {
                    mChildWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
                if (height > 0) {
                    mChildHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
        } else {
            mChildWidth = MeasureSpec.makeMeasureSpec(mMeasuredHeight, MeasureSpec.EXACTLY);
            mChildHeight = MeasureSpec.makeMeasureSpec(mMeasuredWidth, MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(mMeasuredHeight, mMeasuredWidth);
    }

    /**
     * Clamps mNextX into 0..mMaxX; reaching or passing the end also fires the bottom listener when
     * one is set and mGetMoreData is clear.
     */
    private void availableScroll() {
        System.out.print("HorView: availableScroll: " + mNextX + "mMaxX :" + mMaxX);
        if (mNextX <= 0) {
            mNextX = 0;
        } else if (mNextX >= mMaxX) {
            if (null != mBottomListener && !mGetMoreData) {
                mBottomListener.onScrollBottom();
                mGetMoreData = true;
            }
            mNextX = mMaxX;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mAdapter == null) {
            return;
        }
        // Start of the last page; with 9 items in MEASURE_INDICATOR there are 3 pages, so this is
        // the start of page 2.
        mMaxX = getPageStartX(getPageSize() - 1);
        if (mDataChanged) {
            // refreshAttrs may clamp mCurrentX, so the old offset is saved and restored into
            // mNextX after all children go back to the queue.
            int oldCurrentX = mCurrentX;
            refreshAttrs();
            removeAllViewsToQueue();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        // With dx 0 this pass only drops children outside the cached range, fills gaps on both
        // sides and lays children out at mDisplayOffset.
        removeNonVisibleItems(0);
        fillList(0);
        positionItems(0);
    }

    /**
     * The first frame of a Scroller run uses its start X and later frames its current X; set after
     * each applied frame and cleared when a snap finishes.
     */
    boolean scrolledLastFrame = false;

    @Override
    public void computeScroll() {
        System.out.println("HorView:computeScroll->o:" + mScroller.getStartX() + "e:" + mScroller.getFinalX() + "-" + mScroller.isFinished() + "nextIndex:"
                + mNextIndex);
        // The framework calls this while drawing. Each frame the Scroller X is clamped to
        // 0..mMaxX, aborting the animation past either end, the shift is applied, and
        // postInvalidate asks for the next frame; once it stops, a pending snap commits its page,
        // clamped to 0..getCount()-1, and notifies listeners.
        if (mScroller.computeScrollOffset()) {
            int scrollX = 0;
            if (!scrolledLastFrame) {
                scrollX = mScroller.getStartX();
            } else {
                scrollX = mScroller.getCurrX();
            }
            System.out.println("HorView:scrollX:" + scrollX + "max:" + mMaxX + " netX: " + mNextX + "scrolledLastFrame: " + scrolledLastFrame);
            if (scrollX < 0) {
                mNextX = 0;
                mScroller.abortAnimation();
            } else if (scrollX > mMaxX) {
                mNextX = mMaxX;
                mScroller.abortAnimation();
            } else {
                mNextX = scrollX;
            }

            int dx = mCurrentX - mNextX;
            removeNonVisibleItems(dx);
            fillList(dx);
            positionItems(dx);
            mCurrentX = mNextX;

            postInvalidate();
            scrolledLastFrame = true;
            if (mIndicators != null) {
                for (int i = 0; i < mIndicators.length; i++) {
                    mIndicators[i].onScroll(mCurrentX);
                }
            }
        }
        else if (mNextIndex != INVALID_SCREEN) {
            System.out.println("HorView:mNextIndex !=INVALID_SCREEN!");
            scrolledLastFrame = false;
            mCurrentPage = Math.max(0, Math.min(mNextIndex, getCount() - 1));
            mNextIndex = INVALID_SCREEN;
            if (mViewSwitchListener != null) {
                mViewSwitchListener.onSwitched(mCurrentPage);
            }
            if (mIndicators != null) {
                for (int i = 0; i < mIndicators.length; i++) {
                    mIndicators[i].onSwitched(mCurrentPage);
                }
            }
        }
        System.out.println("HorView:LeftIndex:" + mLeftViewIndex + ",mRightIndex:" + mRightViewIndex + ",ChildCount:" + getChildCount());
        System.out.println("HorView:scroll->finished:" + mScroller.isFinished());
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return super.invalidateChildInParent(location, dirty);
    }

    /**
     * Taking index 0 each time queues the children in left-to-right order until none remain.
     */
    private void removeAllViewsToQueue() {
        while (0 < getChildCount()) {
            View view = getChildAt(0);
            mRemovedViewQueue.offer(view);
            removeViewInLayout(view);
        }
    }

    /**
     * A shift of at least (mCacheNum + 1) item widths leaves no attached child reusable, so dx
     * shrinks to its remainder within one item and the index window restarts at mCurrentPage;
     * callers must set mCurrentPage first.
     */
    private int modDxAndAdjustViewIndex(int dx) {
        int childWidth = MeasureSpec.getSize(mChildWidth);
        if (Math.abs(dx) >= (mCacheNum + 1) * childWidth) {
            dx = dx % childWidth;
            mDisplayOffset = 0;
            if (mMeasureType == MEASURE_INDICATOR) {
                mLeftViewIndex = mCurrentPage * INDICATOR_PAGE_NUM - 1;
                mRightViewIndex = mCurrentPage * INDICATOR_PAGE_NUM;
            } else {
                mLeftViewIndex = mCurrentPage - 1;
                mRightViewIndex = mCurrentPage;
            }
        }
        return dx;
    }

    /**
     * Fills the right side from the last child's right edge, then the left side from the first
     * child's left edge; with no children both edges are 0.
     */
    private void fillList(final int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        int childWidth = MeasureSpec.getSize(mChildWidth);
        System.out.println("HorView:fillListRight rightEdge：" + rightEdge + "dx " + dx
                + " childWidth" + childWidth);
        // Appends while the edge, after the shift, lies inside the width plus the cache. Width
        // 480, child 160, cache 1: edges 0, 160, 320 and 480 pass and 640 stops, giving four
        // children.
        while (rightEdge + dx < getWidth() + childWidth * mCacheNum
                && mRightViewIndex < getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        int childWidth = MeasureSpec.getSize(mChildWidth);
        System.out.println("HorView:fillListLeft leftEdge：" + leftEdge + "dx " + dx
                + " childWidth" + childWidth);
        // Mirrors the right fill, and moves mDisplayOffset left by each new child's width plus
        // margin so the prepended child gets room.
        while (leftEdge + dx > 0 - childWidth * mCacheNum && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth() + mItemMargin;
        }
    }

    /**
     * Left children whose right edge after the shift is at or beyond the cache distance left of 0
     * are queued, and each one moves mDisplayOffset right by width plus margin because the next
     * child becomes the first; right children whose left edge reaches the width plus cache are
     * queued too, and the index bounds move inward.
     */
    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        int childWidth = MeasureSpec.getSize(mChildWidth);
        while (child != null && child.getRight() + dx <= 0 - mCacheNum * childWidth) {
            mDisplayOffset += child.getMeasuredWidth() + mItemMargin;
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth() + mCacheNum * childWidth) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            System.out.println("HorView:positionItems mDisplayOffset：" + mDisplayOffset + "dx " + dx);
            // Applies the shift once here, so the removal and fill steps only test positions.
            // Offset -170, width 160, margin 10 gives lefts -170, 0 and 170.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop()
                        + child.getMeasuredHeight());
                left += childWidth + mItemMargin;
            }
        }
    }

    public void setViewSwitchedListener(ViewSwitchListener listener) {
        if (mViewSwitchListener == listener) {
            return;
        }
        mViewSwitchListener = listener;
    }

    /**
     * The array is compared by identity; each indicator gets a back-reference, then onScroll with
     * the offset on every drag or animation frame and onSwitched when a snap finishes.
     */
    public void setIndicator(Indicator... indicators) {
        if (mIndicators == indicators) {
            return;
        }
        mIndicators = indicators;
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setHorizontalListView(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mActionIntent = ACTION_UNKNOW;
        }
        // The non-short-circuit | runs the normal dispatch even when the gesture detector consumed
        // the event.
        return mGesture.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On release, a plain drag snaps to the nearest page; a fling already chose its own
        // target.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mActionIntent != ACTION_FLING) {
                snapToDestination();
            }
            mActionIntent = ACTION_UNKNOW;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Single-item modes round to the nearest item: width 160, margin 10, offset 260 gives col 1
     * and (260 - 10 + 80) / 160 = 2. Page modes round to the nearest page: width 480, offset 700
     * gives (700 + 240) / 480 = 1.
     */
    private void snapToDestination() {
        System.out.println("HorView:snapToDestination");
        int destScreen;
        if (mMeasureType == MEASURE_INDICATOR_SINGLE
                || mMeasureType == MEASURE_SEQUENCE) {
            final int childWidth = MeasureSpec.getSize(mChildWidth);
            int col = mCurrentX / (childWidth + mItemMargin);
            destScreen = (mCurrentX - col * mItemMargin + childWidth / 2) / childWidth;
        } else {
            final int screenWidth = getPageWidth();
            destScreen = (mCurrentX + screenWidth / 2) / screenWidth;
        }
        snapToScreen(destScreen);
    }

    /**
     * Clamps to a valid page, does nothing when already there or while an animation runs, records
     * the page in mNextIndex for computeScroll, and animates from mCurrentX.
     */
    private void snapToScreen(int whichScreen) {
        System.out.println("HorView:snapToScreen->whichScreen:" + whichScreen + "currentX:" + mCurrentX + "nextX:" + mNextX);
        whichScreen = getPageIndex(whichScreen);

        int newX = getPageStartX(whichScreen);
        boolean changingScreens = whichScreen != mCurrentPage || newX != mCurrentX;
        if (!changingScreens) {
            return;
        }
        if (!mScroller.isFinished()) {
            return;
        }

        mNextIndex = whichScreen;
        int delta = newX - mCurrentX;
        mScroller.startScroll(mCurrentX, 0, delta, 0, SCROLL_DURATION);
        postInvalidate();
    }

    public int getCurrentIndex() {
        return mCurrentPage;
    }

    /**
     * With no pages min gives -1, so this returns 0.
     */
    private int getPageIndex(final int index) {
        return Math.max(0, Math.min(index, getPageSize() - 1));
    }

    /**
     * Page stride per mode: page width in album or unspecified mode, page width plus margin in
     * indicator mode, one item plus margin in single or sequence mode. Width 160 and margin 10 put
     * page 3 at 510; any other type returns 0.
     */
    private int getPageStartX(final int index) {
        int startX = 0;
        if (mMeasureType == MEASURE_ALBUM || mMeasureType == MEASURE_UNSPECIFIED) {
            startX = getPageWidth() * index;
        } else if (mMeasureType == MEASURE_INDICATOR) {
            startX = (getPageWidth() + mItemMargin) * index;
        } else if (mMeasureType == MEASURE_INDICATOR_SINGLE) {
            startX = (MeasureSpec.getSize(mChildWidth) + mItemMargin) * index;
        } else if (mMeasureType == MEASURE_SEQUENCE) {
            startX = (MeasureSpec.getSize(mChildWidth) + mItemMargin) * index;
        }
        return startX;
    }

    /**
     * Indicator mode rounds up, so 9 items give 2 + 1 = 3 pages; an unknown type gives -1.
     */
    public int getPageSize() {
        int pageSize = -1;
        if (mMeasureType == MEASURE_ALBUM || mMeasureType == MEASURE_UNSPECIFIED) {
            pageSize = getCount();
        } else if (mMeasureType == MEASURE_INDICATOR) {
            pageSize = getCount() / INDICATOR_PAGE_NUM
                    + (getCount() % INDICATOR_PAGE_NUM > 0 ? 1 : 0);
        } else if (mMeasureType == MEASURE_INDICATOR_SINGLE) {
            pageSize = getCount();
        } else if (mMeasureType == MEASURE_SEQUENCE) {
            pageSize = getCount();
        }
        return pageSize;
    }

    /**
     * MEASURE_SEQUENCE, like any other unmatched type, returns -1.
     */
    public int getPerPageViewNum() {
        int viewNum = -1;
        if (mMeasureType == MEASURE_ALBUM || mMeasureType == MEASURE_UNSPECIFIED) {
            viewNum = 1;
        } else if (mMeasureType == MEASURE_INDICATOR) {
            viewNum = INDICATOR_PAGE_NUM;
        } else if (mMeasureType == MEASURE_INDICATOR_SINGLE) {
            viewNum = 1;
        }
        return viewNum;
    }

    /**
     * Padding and both fading edges are excluded from the page width.
     */
    public int getPageWidth() {
        return getWidth() - getWidthPadding();
    }

    private int getWidthPadding() {
        return (getPaddingLeft() + getPaddingRight() + getHorizontalFadingEdgeLength() * 2);
    }

    /**
     * Uses the same formula as onMeasure's indicator child size, before any padding adjustment: h
     * 1000, margin 10 gives 242; album mode returns h and other modes -1.
     */
    public int measureHeight(int h) {
        if (mMeasureType == MEASURE_ALBUM) {
            return h;
        } else if (mMeasureType == MEASURE_INDICATOR
                || mMeasureType == MEASURE_INDICATOR_SINGLE) {
            h = (h - 3 * mItemMargin) / INDICATOR_PAGE_NUM;
        } else {
            h = -1;
        }
        return h;
    }

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            System.out.println("HorView:onDown" + e.getAction() + "isFinished:" + mScroller.isFinished());
            // Touching during an animation halts it and marks the touch so the following tap or
            // long press does nothing.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
                mActionIntent = ACTION_STOP_SCROLLING;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            System.out.println("HorView: onFling e1: " + e1 + "e2 " + e2 + "e2X-e1X: " + (e2.getX() - e1.getX())
            + " velocityX: " + velocityX + "velocityY: " + velocityY + " mNextX: " + mNextX);
            mActionIntent = ACTION_FLING;
            int whichScreen = getCurrentIndex();
            if (velocityX > SNAP_VELOCITY && mNextX > 0) {
                whichScreen--;
                snapToScreen(whichScreen);
            } else if (velocityX < -SNAP_VELOCITY && whichScreen < getCount() - 1) {
                whichScreen++;
                snapToScreen(whichScreen);
            } else {
                snapToDestination();
            }
            return true;
        }

        // Screen coordinates are compared on both sides, so the test holds whatever the scroll or
        // parent offsets are.
        private boolean isEventWithinView(MotionEvent e, View v) {
            Rect viewRect = new Rect();
            int[] location = new int[2];

            v.getLocationOnScreen(location);
            int left = location[0];
            int right = left + v.getWidth();
            int top = location[1];
            int bottom = top + v.getHeight();
            viewRect.set(left, top, right, bottom);
            return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
        }

        // The child at index i shows adapter position mLeftViewIndex+1+i; with left index -1 child
        // 0 is position 0. Only the first child hit is reported, to the click and then the
        // selected listener.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            System.out.println("HorView:onSingleTapUp");
            if (mActionIntent == ACTION_STOP_SCROLLING) {
                return true;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    if (mOnItemClicked != null) {
                        mOnItemClicked.onItemClick(HorizontalListView.this, child,
                                mLeftViewIndex + 1 + i,
                                mAdapter.getItemId(mLeftViewIndex + 1 + i));
                    }
                    if (mOnItemSelected != null) {
                        mOnItemSelected.onItemSelected(HorizontalListView.this, child,
                                mLeftViewIndex + 1 + i,
                                mAdapter.getItemId(mLeftViewIndex + 1 + i));
                    }
                    break;
                }

            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            System.out.println("HorView: onScroll e1: " + e1 + "e2 " + e2 + "e2X-e1X: " + (e2.getX() - e1.getX())
            + " distanceX: " + distanceX + "distanceY: " + distanceY + " mNextX: " + mNextX);
            // GestureDetector reports distanceX as previous minus current X, so a finger moving
            // left gives a positive value and moves toward later items.
            mNextX += (int) distanceX;
            availableScroll();
            int dx = mCurrentX - mNextX;
            System.out.println("HorView: onScroll mCurrentX: " + mCurrentX + "mNextX：" + mNextX + "dx: " + dx);
            removeNonVisibleItems(dx);
            fillList(dx);
            positionItems(dx);
            mCurrentX = mNextX;
            if (mIndicators != null) {
                for (int i = 0; i < mIndicators.length; i++) {
                    mIndicators[i].onScroll(mCurrentX);
                }
            }
            return true;
        }

        // Uses the same hit test and position mapping as a single tap, for the long-click
        // listener.
        @Override
        public void onLongPress(MotionEvent e) {
            System.out.println("HorView:onSingleTagConfirmed");
            if (mActionIntent == ACTION_STOP_SCROLLING) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    if (mOnItemLongClicked != null) {
                        mOnItemLongClicked.onItemLongClick(
                                HorizontalListView.this,
                                child,
                                mLeftViewIndex + 1 + i,
                                mAdapter.getItemId(i
                                        + (mLeftViewIndex + 1)));
                    }
                    break;
                }

            }
        }

    };

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Negative direction checks room toward the start, positive toward the last page.
        return direction < 0 ? mCurrentX > 0 : mCurrentX < mMaxX;
    }

    @ViewDebug.CapturedViewProperty
    @Override
    public int getCount() {
        // Every page calculation goes through this, so with no adapter they all see zero items.
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * The last child shows position mRightViewIndex-1: with right index 5 and three children,
     * position 3 gives i 2 and child 1; positions outside the attached range give an index
     * getChildAt answers with null.
     */
    public View getChildByIndex(int index) {
        int i = mRightViewIndex - index;
        int realIndex = getChildCount() - i;
        return getChildAt(realIndex);
    }
}
