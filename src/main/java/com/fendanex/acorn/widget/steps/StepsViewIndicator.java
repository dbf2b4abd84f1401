/*
 * Base for step indicators that build one child view per step from a layout supplied by a
 * subclass, styled by each step's state. The constructor reads line colours, text colours,
 * background drawables, line height and text size from StepsViewIndicator attributes. setSteps
 * replaces the list and addSteps appends to it; each then calls initData, which clears the
 * children and inflates them again for the whole list. In each child, the step_name text gets a
 * colour and background for its state, and line_full and line_half show or hide the connector to
 * the next step.
 */
package com.fendanex.acorn.widget.steps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

public abstract class StepsViewIndicator extends LinearLayout {

    private int mHeight, mWidth;
    private int lineColorUndo;//未完成的线条颜色
    private int lineColorCurrent;//当前线条颜色
    private int lineColorCompleted;//已完成线条颜色

    private int textColorUndo;//未完成的文字颜色
    private int textColorCurrent;//当前文字颜色
    private int textColorCompleted;//已完成文字颜色

    private int drawableUndo;//未完成的图片
    private int drawableCurrent;//现在的图片
    private int drawableCompleted;//已完成的图片
    private int drawableLastUndo;//最后一步未完成的图片
    private int drawableLastCompleted;//最后一步已完成的图片

    /**
     * Starts empty so addSteps works before any setSteps call. setSteps swaps in the caller's own
     * list, so later addSteps calls add to that same list.
     */
    private List<Steps> stepsList = new ArrayList<>();//显示的文字
    private int currentIndex;
    private int lineHeight;
    private float textSize;

    public void setSteps(List<Steps> steps) {
        this.stepsList = steps;
        initData();
    }

    /**
     * 添加，不清空
     * @param stepses
     */
    public void addSteps(List<Steps> stepses){
        stepsList.addAll(stepses);
        initData();
    }

    /**
     * 添加，不清空
     * @param step
     */
    public void addSteps(Steps step){
        stepsList.add(step);
        initData();
    }

    /**
     * Layout inflated for every step; returning 0 makes initData throw. It must hold a TextView
     * step_name and views line_full and line_half.
     */
    public abstract int getLayoutId();

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepsViewIndicator);
        lineColorUndo = ta.getColor(R.styleable.StepsViewIndicator_svi_lineColorUndo, getResources().getColor(R.color.rgb_238_238_238));
        lineColorCurrent = ta.getColor(R.styleable.StepsViewIndicator_svi_lineColorCompleted, getResources().getColor(R.color.hex_D8F2EC));
        lineColorCompleted = ta.getColor(R.styleable.StepsViewIndicator_svi_lineColorCompleted, getResources().getColor(R.color.hex_D8F2EC));
        textColorUndo = ta.getColor(R.styleable.StepsViewIndicator_svi_textColorUndo, getResources().getColor(R.color.text_decoration_info_condition));
        textColorCurrent = ta.getColor(R.styleable.StepsViewIndicator_svi_textColorCurrent, getResources().getColor(R.color.text_confirm));
        textColorCompleted = ta.getColor(R.styleable.StepsViewIndicator_svi_textColorCompleted, getResources().getColor(R.color.text_confirm));
        drawableUndo = ta.getResourceId(R.styleable.StepsViewIndicator_svi_undoDrawable, R.drawable.steps_undo_default);
        drawableCurrent = ta.getResourceId(R.styleable.StepsViewIndicator_svi_currentDrawable, R.drawable.step_current_green);
        drawableCompleted = ta.getResourceId(R.styleable.StepsViewIndicator_svi_completedDrawable, R.drawable.step_current_green);
        drawableLastUndo = ta.getResourceId(R.styleable.StepsViewIndicator_svi_lastUndoDrawable, R.drawable.steps_completed_default);
        drawableLastCompleted = ta.getResourceId(R.styleable.StepsViewIndicator_svi_lastCompletedDrawable, R.drawable.steps_completed_green);
        // The line height fallback 2 is a raw pixel value; the text size falls back to 14 sp.
        lineHeight = (int) ta.getDimension(7, 2);
        textSize = ta.getDimension(11, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        ta.recycle();
    }

    private void initData() {

        // A null or empty list returns before removing anything, so the children from the previous
        // list stay on screen.
        if (stepsList == null || stepsList.isEmpty()) {
            return;
        }

        if (getLayoutId() == 0) {
            throw new NullPointerException("not layout");
        }

        // Every call rebuilds all children, so appending a single step still re-inflates the whole
        // row.
        removeAllViewsInLayout();

        for (int i = 0; i < stepsList.size(); i++) {

            Steps steps = stepsList.get(i);

            View layout = View.inflate(getContext(), getLayoutId(), null);

            TextView text = (TextView) layout.findViewById(R.id.step_name);
            // textSize already holds pixels from getDimension, so it is applied as COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            View line_full = layout.findViewById(R.id.line_full);
            View line_half = layout.findViewById(R.id.line_half);


            text.setText(steps.getName());
            // State -1 takes the undo styling, 0 the current styling, and any other value the
            // completed styling. Example with states 1, 0, -1: the first child gets the completed
            // drawable and a full line in the completed colour. The second gets the current
            // drawable, the half line and a full line in the undo colour. The third, last of
            // several, gets drawableLastUndo and no lines.
            if (steps.getState() == -1) {
                text.setTextColor(textColorUndo);
                if (i == stepsList.size() - 1) {
                    line_half.setVisibility(GONE);
                    line_full.setVisibility(GONE);

                    // A sole step counts as last but still gets drawableUndo; drawableLastUndo is
                    // only for the last of two or more steps.
                    if (i > 0) {
                        text.setBackgroundResource(drawableLastUndo);
                    } else {
                        text.setBackgroundResource(drawableUndo);
                    }
                } else {
                    line_half.setVisibility(GONE);
                    line_full.setVisibility(VISIBLE);
                    line_full.setBackgroundColor(lineColorUndo);
                    text.setBackgroundResource(drawableUndo);
                }
            } else if (steps.getState() == 0) {
                text.setTextColor(textColorCurrent);
                text.setBackgroundResource(drawableCurrent);
                if (i == stepsList.size() - 1) {
                    line_half.setVisibility(GONE);
                    line_full.setVisibility(GONE);
                } else {
                    line_half.setVisibility(VISIBLE);
                    line_full.setBackgroundColor(lineColorCurrent);
                    line_full.setVisibility(VISIBLE);
                    line_full.setBackgroundColor(lineColorUndo);
                }
            } else {
                text.setTextColor(textColorCompleted);
                // As in the undo case, the last-step drawable applies only when there are at least
                // two steps.
                if (i > 0 && i == stepsList.size() - 1) {
                    text.setBackgroundResource(drawableLastCompleted);
                } else {
                    text.setBackgroundResource(drawableCompleted);
                }
                if (i == stepsList.size() - 1) {
                    line_half.setVisibility(GONE);
                    line_full.setVisibility(GONE);
                } else {
                    line_half.setVisibility(GONE);
                    line_full.setVisibility(VISIBLE);
                    line_full.setBackgroundColor(lineColorCompleted);

                }
            }
            // Each step wraps its content, so the row's width is the sum of its children's widths.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(layout, params);
        }
        int widthSum = 0;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            widthSum += getChildAt(i).getMeasuredWidth();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        Log.i("onSizeChanged", "onSizeChanged: " + w + ", h " + h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
