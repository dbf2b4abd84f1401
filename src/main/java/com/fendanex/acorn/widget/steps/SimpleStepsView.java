/*
 * Draws step names in one horizontal row, with an arrow bitmap between neighbours, all painted by
 * a single view rather than child views. Spacing, arrow image, height, text size, colours and fake
 * bold come from SimpleStepsView attributes read in the constructor. setStepList or setStep stores
 * the steps, computes the desired width with getTotalWidth and redraws. onMeasure uses that width
 * only when the parent leaves the width unspecified, and onDraw lays out the same text-and-arrow
 * sequence again from x = 0.
 */
package com.fendanex.acorn.widget.steps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleStepsView extends View {
    /**
     * Default gap in pixels after each name and each arrow, used when ssv_space is not set.
     */
    private static final int SPACE = 45;
    private Bitmap mDrawable;//画标签
    private int mViewWidth;//view宽度
    private int mViewHeight;//view高度
    private int mTextColor;//字体颜色
    private int mTextCompleteColor;//已完成字体颜色
    private TextPaint mTextPaint;//字体画笔
    private Paint mDrawablePaint;
    private List<Steps> stepList;
    private Rect mBounds;
    private int space = SPACE;
    
    public List<Steps> getStepList() {
        return stepList;
    }
    
    public void setStepList(List<Steps> stepList) {
        this.stepList = stepList;
        // Cached because onMeasure reads mViewWidth; it reflects the space and text size at this
        // moment.
        this.mViewWidth = getTotalWidth();
        invalidate();
    }
    
    public void setStep(Steps step) {
        this.stepList = new ArrayList<>();
        this.stepList.add(step);
        this.mViewWidth = getTotalWidth();
        invalidate();
    }
    
    public int getSpace() {
        return space;
    }
    
    /**
     * Neither recomputes mViewWidth nor redraws; the new gap enters the width the next time steps
     * are set.
     */
    public void setSpace(int space) {
        this.space = space;
    }
    
    public SimpleStepsView(Context context) {
        this(context, null);
    }
    
    public SimpleStepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SimpleStepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleStepsView, defStyleAttr, 0);
        space = ta.getDimensionPixelSize(R.styleable.SimpleStepsView_ssv_space, SPACE);
        int drawableID = ta.getResourceId(R.styleable.SimpleStepsView_ssv_arrowDrawable, R.drawable.icon_arrow_desc);
        // Decoded once and reused for every gap, both when drawing and when computing the width.
        mDrawable = BitmapFactory.decodeResource(getResources(), drawableID);
        mViewHeight = ta.getDimensionPixelSize(R.styleable.SimpleStepsView_ssv_viewHeight, MLApplication.getInstance().dp2px(80));
        int textSize = ta.getDimensionPixelSize(R.styleable.SimpleStepsView_ssv_textSize, MLApplication.getInstance().dp2px(20));
        mTextColor = ta.getColor(R.styleable.SimpleStepsView_ssv_textColor, getResources().getColor(R.color.font_dark_gray));
        mTextCompleteColor = ta.getColor(R.styleable.SimpleStepsView_ssv_completeTextColor, getResources().getColor(R.color.text_confirm));
        boolean fakeBoldText = ta.getBoolean(R.styleable.SimpleStepsView_ssv_fakeBoldText, false);
        ta.recycle();
        
        mTextPaint = new TextPaint();
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setFakeBoldText(fakeBoldText);
        
        mBounds = new Rect();
        mDrawablePaint = new Paint();
        left = 0;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the content width only under UNSPECIFIED; otherwise it is whatever the parent
        // offers, even under AT_MOST. Height is mViewHeight, capped by the parent's size unless
        // unspecified.
        int widthSize = mViewWidth;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = mViewHeight;
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            heightSize = Math.min(heightSize, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(widthSize, heightSize);
    }
    
    /**
     * Running x position of the next item in onDraw, reset to 0 at the first step of each draw.
     */
    private int left;
    
    /**
     * Sums each name's text width plus space, and the arrow width plus space between names,
     * starting from getLeft(). Example: names 60 and 80 px wide, arrow 20, space 45 give getLeft()
     * + 105 + 65 + 125 = getLeft() + 295. A null or empty list gives 0.
     */
    private int getTotalWidth() {
        int totalWidth = 0;
        if (stepList != null && !stepList.isEmpty()) {
            for (int i = 0; i < stepList.size(); i++) {
                Steps step = stepList.get(i);
                if (i == 0) {
                    totalWidth = getLeft();
                }
                mTextPaint.getTextBounds(step.getName(), 0, step.getName().length(), mBounds);
                totalWidth += mBounds.width() + space;
                if (i < stepList.size() - 1) {
                    totalWidth += mDrawable.getWidth() + space;
                }
            }
        }
        return totalWidth;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepList != null && !stepList.isEmpty()) {
            for (int i = 0; i < stepList.size(); i++) {
                Steps step = stepList.get(i);
                if (i == 0) {
                    left = 0;
                }
                // State 0 is drawn in the complete colour; every other state uses the normal text
                // colour.
                if (step.getState() == 0) {
                    mTextPaint.setColor(mTextCompleteColor);
                } else {
                    mTextPaint.setColor(mTextColor);
                }
                mTextPaint.getTextBounds(step.getName(), 0, step.getName().length(), mBounds);
                // A baseline at half the view height plus half the text height centres the glyph
                // bounds vertically, using integer division.
                canvas.drawText(step.getName(), left, getMeasuredHeight() / 2 + mBounds.height() / 2, mTextPaint);
                left += (mBounds.width() + space);
                if (i < stepList.size() - 1) {
                    // The arrow follows the name's gap and is centred vertically. With the sizes
                    // from getTotalWidth's example, the first name sits at 0, the arrow at 105 and
                    // the second name at 170.
                    canvas.drawBitmap(mDrawable, left, getMeasuredHeight() / 2 - mDrawable.getHeight() / 2, mDrawablePaint);
                    left += (mDrawable.getWidth() + space);
                }
            }
        }
    }
}
