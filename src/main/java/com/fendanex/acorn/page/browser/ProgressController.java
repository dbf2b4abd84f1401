/*
 * Draws a horizontal progress bar: a background fill across the view, with a left-aligned fill
 * whose width is proportional to a value from 0 to 100. start and end reset the value and show or
 * hide the bar. setProgress stores the value and requests a redraw through postInvalidate, which
 * may be called from any thread. Colors come from the ProgressController styleable, with gray and
 * a fixed ARGB value as defaults.
 */
package com.fendanex.acorn.page.browser;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.R;

public class ProgressController extends View {

    private Paint paint;
    private int backgroundColor;
    private int progressColor;
    private Rect drawingRect;
    private RectF progressRect;
    /**
     * Meant as 0 to 100 but not clamped; values over 100 draw past the width and are cut off by
     * the clip in onDraw.
     */
    private int progress;

    public ProgressController(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressController(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressController(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){

        drawingRect = new Rect();
        paint = new Paint();

        // With null attrs, as from the single-argument constructor, both defaults apply.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ProgressController);
        backgroundColor = arr.getColor(R.styleable.ProgressController_pc_backgroundColor, Color.GRAY);
        progressColor   = arr.getColor(R.styleable.ProgressController_pc_progressColor, 0xFF29BA8F);
        arr.recycle();

    }

    public void start(){
        progress = 0;
        this.setVisibility(View.VISIBLE);
    }

    public void end(){
        // The value is set to 100, but the view is hidden at the same time, so a full bar is not
        // drawn.
        progress = 100;
        this.setVisibility(View.GONE);
    }

    public void setProgress(int progress){
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress(){
        return progress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // drawingRect is filled only here, so it stays empty until the first layout gives the view
        // a size.
        getDrawingRect(drawingRect);
        progressRect = new RectF(drawingRect);
    }
    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // 1. 绘制背景
        paint.setColor(backgroundColor);
        canvas.clipRect(drawingRect);
        canvas.drawRect(drawingRect, paint);

        // 2. 绘制进度
        paint.setColor(progressColor);
        // Integer math: width 300 with progress 45 gives 300*45/100 = 135 pixels; progress*100/100
        // leaves the value unchanged.
        int progressWidth = getWidth() * (progress * 100 / 100) / 100;
        canvas.drawRect(drawingRect.left, drawingRect.top, drawingRect.left + progressWidth,
                drawingRect.bottom, paint);

        canvas.restore();
    }
}
