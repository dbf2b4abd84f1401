/*
 * Lays out string tags as a wrapping flow of fixed-height TextViews, moving to a new row whenever
 * the next tag would overflow the width. `setData` moves every current child into a queue, and
 * `obtainTagView` takes from it before creating new views. `onMeasure` works out each child's
 * bounds and stores them on the child, and `onLayout` only applies those stored bounds. The view
 * needs an exact width from its parent.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TagTable extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private int rowHeight;
    /**
     * Holds views removed by `recycleViews`; they keep the text style set when they were first
     * created.
     */
    private Queue<TextView> recycledViews = new LinkedList<>();
    private OnClickListener tagClickListener;

    public TagTable(Context context) {
        super(context);
        initDimens();
    }

    public TagTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public TagTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    private void initDimens() {
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Each row's height; tag views are measured at exactly this height.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    }

    public void setData(List<String> contents) {
        recycleViews();
        for (int i = 0; i < contents.size(); i++) {
            TextView textView = obtainTagView();
            textView.setText(contents.get(i));
            // The tag holds the index into `contents`, so a click listener can find which string
            // was tapped.
            textView.setTag(i);
            if (tagClickListener != null) {
                textView.setOnClickListener(tagClickListener);
            }
            addView(textView, LayoutParams.WRAP_CONTENT, rowHeight);
        }
    }

    /**
     * Applies the listener to the existing tags as well, and `setData` applies it to tags built
     * later.
     */
    public void setOnTagClickListener(OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(tagClickListener);
        }
    }

    /**
     * 取出一个回收的标签View，没有则新建
     */
    private TextView obtainTagView() {
        // Styling is applied only on creation; a reused view keeps its style and gets new text and
        // index in `setData`.
        TextView textView = recycledViews.poll();
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.font_light_gray));
        }
        return textView;
    }

    /**
     * 回收布局中所有子View
     */
    private void recycleViews() {
        // Removes from the last index down so each removal does not shift the children still to be
        // visited; every child must be a TextView.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            TextView textView = (TextView) getChildAt(i);
            removeView(textView);
            recycledViews.offer(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A flow layout needs a known width to decide where rows break, so a wrap-content or
        // unspecified width is rejected.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("width measure mode is wrong");
        }

        //父View相关
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = rowHeight;//rowHeight表示行高，当前行高包含了行的上下padding值

        //子View相关
        int childWidthMode = MeasureSpec.AT_MOST;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, childWidthMode);
        int childHeightMode = MeasureSpec.EXACTLY;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, childHeightMode);

        //流式布局测量
        int pos = 0;//View左边位置-当前View布局从左往右布局，因每次都从左边开始布局，所以该值会在每次开始布局一行时重新设置
        int line = 0;//View上边位置-因行布局从上往下地，随着布局行数的增加，该值也随着变大
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            // The `pos > 0` check keeps a tag wider than the view from wrapping onto an empty row.
            // Example at density 1 (spacing 12px, row 15px) in a 300px view: widths 100, 120 and
            // 90 place at x=0, x=112, then wrap because 244 + 90 + 12 > 300.
            if (pos > 0 && pos + childMeasuredWidth + horizontalSpacing > width) {//需要换行
                pos = 0;
                line += childMeasuredHeight + verticalSpacing;
            }
            // Bounds are stored on the child during measure because `onLayout` reads them back
            // instead of repeating the flow.
            child.setTop(line);
            child.setLeft(pos);
            child.setBottom(line + childMeasuredHeight);
            child.setRight(pos + childMeasuredWidth);

            pos += childMeasuredWidth + horizontalSpacing;

            // Closing the last row includes the trailing vertical spacing; the example above ends
            // at 27 + 27 = 54px tall, and with no children the height is 0.
            if (i == getChildCount() - 1) {
                line += childMeasuredHeight + verticalSpacing;
            }
        }

        setMeasuredDimension(width, line);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            System.out.println("position:" + i + "left:" + child.getLeft() + "," + "right:" + child.getRight() + "," + "top:" + child.getTop() + "," + "bottom:" + child.getBottom());
            // The `l`, `t`, `r`, `b` arguments are ignored; each child is placed at the bounds
            // `onMeasure` stored.
            child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
    }
}
