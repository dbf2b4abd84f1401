/*
 * Draws a two-label header that slides and scales in step with a ViewPager's scrolling. setData
 * stores the week items and fills the current, previous and next texts. setViewPager registers
 * this view as a page-change listener. Each onPageScrolled call turns the pager's position and
 * fraction into a signed offset, refreshes the texts when the nearest page changes, and redraws.
 * onDraw reads that offset together with the pivot, baseline and label position worked out in
 * onMeasure, and draws the first item with the fixed this-week label instead of its own text.
 */
package com.fendanex.acorn.page.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 周结算时间切换指示器
 */
public class WeekPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    /**
     * Starts at -1 so the first scroll callback always differs from it and triggers a label
     * refresh.
     */
    private int currentPosition = -1;
    private int pivotX, pivotY;
    private float textWidth;
    private Paint titlePaint, subPaint;
    private String prevText = "", currentText = "", nextText = "";
    private String thisWeekLabel = "本周结算";

    /**
     * Signed scroll fraction kept between -0.5 and 0.5 by onPageScrolled; 0 means the current page
     * sits still.
     */
    private float offset;

    /**
     * Left x at which the current text ends flush with the right edge of the content area; set in
     * onMeasure.
     */
    private float labelX;

    private List<? extends WeekLabel> items;

    private int baselineY;

    public WeekPageIndicator(Context context) {
        super(context);

        initPaints();
    }

    public WeekPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public WeekPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        float titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        subPaint = new Paint();
        subPaint.setAntiAlias(true);
        subPaint.setTextAlign(Paint.Align.LEFT);
        subPaint.setTextSize(titleTextSize / 2f);
        subPaint.setColor(Color.WHITE);

        textWidth = titlePaint.measureText(thisWeekLabel);
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textWidth += gap;
    }

    /**
     * Needs a non-empty list, since updateLabels(0) reads the first item.
     */
    public void setData(List<? extends WeekLabel> items) {
        this.items = items;
        updateLabels(0);

    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        this.pager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(getPaddingLeft(), getPaddingTop());

        float scaleFactor;
        canvas.save();
        // The current label keeps full size for a positive offset and shrinks as the offset goes
        // negative, down to 0.75 at -0.5; scaling is about the bottom-right corner of the content.
        if (offset > 0) {
            scaleFactor = 1f;
        } else {
            scaleFactor = 1f + offset * 0.5f;
        }
        canvas.scale(scaleFactor, scaleFactor, pivotX, pivotY);
        // Shifts left by offset times labelX; for example, offset 0.4 with labelX 200 draws at x
        // -80.
        if (currentPosition == 0) {
            canvas.drawText(thisWeekLabel, -offset * labelX, baselineY, titlePaint);
        } else {
            canvas.drawText(currentText, -offset * labelX, baselineY, titlePaint);
        }
        // Restoring drops the first scale, so the next label's scale starts from the padded origin
        // alone.
        canvas.restore();

        // The next label grows from 0.25 at offset -0.5, through 0.5 at rest, to 0.75 at 0.5, and
        // is drawn at labelX times (1 - offset), e.g. 0.6 times labelX at offset 0.4.
        scaleFactor = 0.5f + 0.5f * offset;
        canvas.scale(scaleFactor, scaleFactor, pivotX, pivotY);
        canvas.drawText(nextText, labelX - offset * labelX, baselineY, titlePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Past the halfway point the next page counts as current and the fraction turns negative:
        // position 2 with 0.7 becomes position 3 with -0.3.
        if (positionOffset > 0.5f) {
            position += 1;
            positionOffset = positionOffset - 1;
        }

        System.out.println("position:" + position + "position offset:" + positionOffset);

        offset = positionOffset;
        // Texts are re-read only when the nearest page changes, not on every scroll frame.
        if (position != currentPosition) {
            this.currentPosition = position;
            updateLabels(currentPosition);
        }

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Index must be a valid position in items; neighbours past either end become empty strings.
     */
    private void updateLabels(int index) {
        System.out.println("reset text position:" + index);
        currentText = items.get(index).text;
        if (index - 1 >= 0) {
            prevText = items.get(index - 1).text;
        } else {
            prevText = "";
        }
        if (index + 1 < items.size()) {
            nextText = items.get(index + 1).text;
        } else {
            nextText = "";
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The pivot is the bottom-right corner of the content box, in the padded coordinates that
        // onDraw uses after its translate.
        pivotX = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        pivotY = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The baseline sits one font descent above the measured bottom, so descenders stay inside
        // the view.
        baselineY = (int) (getMeasuredHeight() - titlePaint.descent());

        // labelX depends on currentText, so until a scroll has set a position it keeps its
        // previous value, 0 at first.
        if (pivotX > 0 && currentPosition >= 0) {
            labelX = pivotX - titlePaint.measureText(currentText);
        }
    }
}
