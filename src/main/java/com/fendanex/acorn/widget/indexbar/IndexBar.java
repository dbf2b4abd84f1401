/*
 * Vertical index strip that draws one tag per equal-height slot and maps touches to tags.
 * setIndexData copies the tags and computes the slot height from the current view height, and
 * onSizeChanged recomputes it. onDraw and onTouchEvent both depend on that shared slot height. A
 * touch picks a slot from its y position and reports that slot's tag to the listener. The default
 * listener set in init shows the tag in an optional overlay TextView and asks a ScrollHelper to
 * scroll to the matching position.
 */
package com.fendanex.acorn.widget.indexbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {
    private IIndexBarDataHelper mDataHelper;
    private TextView mPressedShowTextView;
    private Paint mPaint;
    private List<SortableIndexTag> mIndexData;
    private int mWidth;
    private int mHeight;
    /**
     * Height in pixels of one tag slot; set only by computeGapHeight and 0 before it first runs.
     */
    private int mGapHeight;
    private onIndexPressedListener mOnIndexPressedListener;
    private onCoordinatorLayoutScroll mOnCoordinatorLayoutScroll;
    private boolean isNeedRealIndex = true;
    /**
     * Background shown while a finger is down; black unless the styled attributes give a color.
     */
    private int mPressedBackground;
    private boolean isSourceDataAlreadySorted;
    private ScrollHelper mScrollHelper;

    public boolean isSourceDataAlreadySorted() {
        return isSourceDataAlreadySorted;
    }

    public IndexBar setSourceDataAlreadySorted(boolean sourceDataAlreadySorted) {
        isSourceDataAlreadySorted = sourceDataAlreadySorted;
        return this;
    }

    public void setScrollHelper(ScrollHelper scrollHelper) {
        mScrollHelper = scrollHelper;
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Default text size of 16sp converted to pixels, kept when the styled attributes give
        // none.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources()
                .getDisplayMetrics());
        mPressedBackground = Color.BLACK;
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        // getIndexCount covers only attributes that have values, so the defaults above stay for
        // the rest.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 1:
                    textSize = typedArray.getDimensionPixelSize(attr, textSize);
                    break;
                case 0:
                    mPressedBackground = typedArray.getColor(attr, mPressedBackground);
                    break;

            }
        }
        typedArray.recycle();
        mIndexData = new ArrayList<>();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.BLACK);
        // Default listener: each pressed tag is shown in the overlay and, if a scroll helper is
        // set, looked up and scrolled to; the overlay hides when the gesture ends. Setting another
        // listener through setmOnIndexPressedListener replaces all of this.
        setmOnIndexPressedListener(new onIndexPressedListener() {
            @Override public void onIndexPressed(int index, String text) {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(text);
                }
                if (mScrollHelper != null) {
                    int pos = mScrollHelper.findPositionWithTag(text);
                    // -1 from the helper means no position matched the tag, so no scroll happens.
                    if (pos != -1) {
                        mScrollHelper.scrollToPosition(pos);
                    }
                }
            }

            @Override public void onMotionEventEnd() {
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * The desired size is the widest tag bound by the tallest tag bound times the tag count, then
     * fitted to the specs. For example, 26 tags with a tallest bound of 20 px want 520 px. Under
     * AT_MOST 400 that becomes 400, and under UNSPECIFIED it stays 520.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthWant = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightWant = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        Rect rect = new Rect();
        for (int i = 0; i < mIndexData.size(); i++) {
            String indexTag = mIndexData.get(i).getIndexTag();
            mPaint.getTextBounds(indexTag, 0, indexTag.length(), rect);
            width = Math.max(rect.width(), width);
            height = Math.max(rect.height(), height);
        }
        int heightOfAll = height * mIndexData.size();
        switch (widthModel) {
            case MeasureSpec.AT_MOST:
                width = Math.min(width, widthWant);
                break;
            case MeasureSpec.EXACTLY:
                width = widthWant;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (heightModel) {
            case MeasureSpec.AT_MOST:
                heightOfAll = Math.min(heightOfAll, heightWant);
                break;
            case MeasureSpec.EXACTLY:
                heightOfAll = heightWant;
                break;
        }
        setMeasuredDimension(width, heightOfAll);
    }

    @Override protected void onDraw(Canvas canvas) {
        int paddingTop = getPaddingTop();
        for (int i = 0; i < mIndexData.size(); i++) {
            String currentText = mIndexData.get(i).getIndexTag();
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Baseline that centers the glyphs in one slot; top is negative, so a slot of 40 with
            // top -30 and bottom 8 gives (40 - 8 + 30) / 2 = 31 from the slot's top.
            int baseLineY = (int) ((mGapHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            // Each tag is centered on mWidth and moved down one slot per index plus the top
            // padding.
            canvas.drawText(currentText, mWidth / 2 - mPaint.measureText(currentText) / 2,
                    baseLineY + mGapHeight * i + paddingTop, mPaint);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // There is no break here, so a down event also runs the move branch and the first
            // touch already selects a tag.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(mPressedBackground);
            case MotionEvent.ACTION_MOVE:
                // Slot under the finger: with top padding 10 and slot height 40, y = 95 gives (95
                // - 10) / 40 = 2. The division is in float, so a zero slot height throws nothing.
                // The clamps and the guard on the listener call keep an empty list from being
                // read.
                int index = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= mIndexData.size()) {
                    index = mIndexData.size() - 1;
                }
                // The coordinator callback fires on every down and move, before the listener.
                if (mOnCoordinatorLayoutScroll != null) {
                    mOnCoordinatorLayoutScroll.onCoordinatorLayoutScroll();
                }
                if (mOnIndexPressedListener != null && index > -1 && index < mIndexData.size()) {
                    mOnIndexPressedListener.onIndexPressed(index, mIndexData.get(index).getIndexTag());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // Up, cancel and any other action end the press: the background is cleared and the
            // listener is told the gesture ended.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Slot height is recomputed on a size change and when tags are set. With no tags the old
        // value is kept, which avoids dividing by zero.
        if (mIndexData == null || mIndexData.isEmpty()) {
            return;
        }
        computeGapHeight();
    }

    public void setOnCoordinatorLayoutScroll(onCoordinatorLayoutScroll onCoordinatorLayoutScroll) {
        mOnCoordinatorLayoutScroll = onCoordinatorLayoutScroll;
    }

    public interface onCoordinatorLayoutScroll {
        void onCoordinatorLayoutScroll();
    }

    public onIndexPressedListener getmOnIndexPressedListener() {
        return mOnIndexPressedListener;
    }

    public void setmOnIndexPressedListener(onIndexPressedListener onIndexPressedListener) {
        this.mOnIndexPressedListener = onIndexPressedListener;
    }

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    /**
     * Copies the tags into the view's own list and sorts them with the data helper when one is
     * set; a null list throws from addAll. The slot height uses the current height, which is 0
     * before the first layout, and onSizeChanged recomputes it then. requestLayout is needed
     * because the measured size depends on the tags.
     */
    public IndexBar setIndexData(List<? extends SortableIndexTag> indexData) {
        if (mIndexData == null) {
            return this;
        }
        mIndexData.clear();
        mIndexData.addAll(indexData);
        if (mDataHelper != null) {
            mDataHelper.sortSourceData(mIndexData);
        }
        if (!mIndexData.isEmpty()) {
            computeGapHeight();
        }
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * Splits the height inside the padding evenly with integer division. For example, 560 px with
     * 10 px top and bottom padding and 26 tags gives 540 / 26 = 20, leaving 20 px at the bottom.
     * The list must be non-empty, and both callers check that first.
     */
    private void computeGapHeight() {
        int drawHeight = mHeight - getPaddingTop() - getPaddingBottom();
        mGapHeight = drawHeight / mIndexData.size();
    }
}
