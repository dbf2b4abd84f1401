/*
 * Follows the ViewPager given to setViewPager: it registers as that pager's page-change listener,
 * takes the pager's current item, and redraws when a page is selected. The page count is read from
 * the pager's adapter on each draw. The measured height is the stroke plus the vertical padding,
 * the width is whatever the parent offers, and the row of segments is centred horizontally.
 */
package com.fendanex.acorn.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page indicator drawn as a row of line segments, one per page of a ViewPager; the current page's
 * segment is drawn in the selected colour. Each segment is lineWidth pixels long (0: the width is
 * shared out evenly).
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private int lineWidth;
    /**
     * The stroke is 2 dp thick; onMeasure also uses it as the content height.
     */
    private final int strokeWidth;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        unselectedPaint.setColor(Color.parseColor("#DDDDDD"));
        unselectedPaint.setStrokeWidth(strokeWidth);
        selectedPaint.setColor(Color.parseColor("#4D4D4D"));
        selectedPaint.setStrokeWidth(strokeWidth);
    }

    public void setViewPager(ViewPager pager) {
        // Removing this listener from the previous pager stops that pager from still changing
        // currentPage here.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * No redraw is requested here; the new width shows at the next draw.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + strokeWidth;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // With no pager, no adapter or no pages, nothing is drawn.
        if (count == 0) return;
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300 px available and 3 pages. With lineWidth 0 each segment is 100 and the row
        // fills the width. With lineWidth 40 the row is 120 wide, and left is the left padding
        // plus (300 - 120) / 2 = 90.
        float segment = lineWidth > 0 ? lineWidth : available / (float) count;
        float left = getPaddingLeft() + (available - segment * count) / 2f;
        // The line is drawn through the stroke's centre, so the stroke's top edge sits on the top
        // padding.
        float y = getPaddingTop() + strokeWidth / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * segment;
            canvas.drawLine(start, y, start + segment, y, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
