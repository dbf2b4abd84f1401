/*
 * Lays out child views left to right in rows, starting a new row when the next child would pass
 * the available width. onMeasure measures each child at its natural size, counts the rows and sets
 * the height from the first child's height. onLayout repeats the wrap test against the measured
 * width and places each child. Vertical positions use each child's own height, so rows line up
 * only when the children are equally tall.
 */
package com.fendanex.acorn.styleselector;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 样式自动换行   自定义视图
 */
public class CardTagsLayout extends ViewGroup {
    /**
     * Gap in pixels around tags after resolveSpacing converts it from dp; it starts at 0, so the
     * conversion yields 0 and tags sit edge to edge.
     */
    private int spacing = 0;

    public CardTagsLayout(Context context) {
        super(context);
        resolveSpacing();
    }

    public CardTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveSpacing();
    }

    public CardTagsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resolveSpacing();
    }

    private void resolveSpacing() {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spacing, getResources().getDisplayMetrics());
    }

    /**
     * 布局函数
     * @param changed                   发生变化的视图，左顶右底的坐标值
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d("HouseDesignStyleLayout", "changed = " + changed + " left = " + l + " top = " + t
                + " right = " + r + " botom = " + b);

        int layoutWidth = getMeasuredWidth();

        int count = getChildCount();

        // curRight tracks the right edge of the last placed child plus one gap; row counts wrapped
        // rows starting from 0.
        int curRight = spacing;
        int row = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int wSpace = child.getMeasuredWidth();    //子视图的宽度
            int hSpace = child.getMeasuredHeight();   //子视图的高度
            curRight += wSpace;
            int curBottom = (spacing + hSpace) * row + spacing + hSpace;
            // Example with spacing 0, width 300 and three tags each 120 px wide and 40 px tall:
            // the first two end at 120 and 240 on row 0, and the third would end at 360, so it
            // wraps to row 1 at 0..120 across and 40..80 down.
            if (curRight + spacing > layoutWidth) {
                curRight = wSpace + spacing;
                row++;
                curBottom = (spacing + hSpace) * row + spacing + hSpace;
            }
            child.layout(curRight - wSpace, curBottom - hSpace, curRight, curBottom);
            curRight += spacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            final int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int currentRowWidth = 0;
            int requiredWidth = 0;
            int rowCount = 1;
            currentRowWidth += spacing;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // 以AT_MOST模式、不限上限的方式测量子视图
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST)
                );

                int wSpace = child.getMeasuredWidth();

                // 需要展现到下一行了
                int maxCurrentWidth = currentRowWidth + spacing + wSpace;
                // With spacing 0 this is the same test as onLayout's: wrap when the running row
                // width plus this child's width exceeds the available width, and the child then
                // starts the new row.
                if (maxCurrentWidth > maxWidth) {
                    requiredWidth = Math.max(requiredWidth, currentRowWidth);
                    currentRowWidth = spacing + wSpace + spacing;
                    rowCount += 1;
                    continue;
                }

                //处理正常情况
                currentRowWidth = currentRowWidth + spacing + wSpace;
            }
            // Row height comes from the first child only; the non-empty branch guarantees that
            // index 0 exists.
            View child = getChildAt(0);
            int hSpace = child.getMeasuredHeight();
            int vPadding = this.getPaddingTop() + this.getPaddingBottom() + spacing;
            // Example: two rows of 40 px tags with top and bottom padding of 8 and spacing 0 give
            // 16 + 80 = 96, unless the suggested minimum height is larger.
            int requiredHeight = Math.max(vPadding + hSpace * rowCount + spacing * rowCount, this.getSuggestedMinimumHeight());
            // getDefaultSize returns the spec size for EXACTLY and AT_MOST specs, so the width is
            // the space offered, however wide the rows turn out.
            setMeasuredDimension(
                    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    requiredHeight
            );
        }
    }


}
