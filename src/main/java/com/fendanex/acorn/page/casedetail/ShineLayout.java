/*
 * Builds a horizontal row with one centered TextView tag per ShineItem, each a third of the row's
 * inner width after two 10 dp gaps. Every tag shares one click listener that forwards to whatever
 * listener setOnTagClickListener installed, and the tapped view carries its ShineItem as its view
 * tag. setData replaces all earlier tags.
 */
package com.fendanex.acorn.page.casedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ShineItem;

import java.util.List;

public class ShineLayout extends LinearLayout {

    /**
     * Can be set or replaced at any time; itemClickListener reads it on each click, so tags
     * created earlier use the new listener.
     */
    private OnClickListener tagClickListener;
    private int             itemWidth, itemMargin;

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tagClickListener != null)
                tagClickListener.onClick(v);
        }
    };

    /**
     * Every constructor calls this, so the 10 dp gap is computed once per instance.
     */
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
            getResources()
                .getDisplayMetrics());
    }

    public ShineLayout(Context context) {
        super(context);

        initView();
    }

    public ShineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ShineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        System.out.println("onLayout");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredWidth() > 0)
            {
            // Example: a 1080 px row with no padding and 10 dp = 30 px at density 3 gives (1080 -
            // 60) / 3 = 340 px per tag, so three tags and two gaps fill the row exactly; a fourth
            // tag would not fit.
            itemWidth = (getMeasuredWidth() - itemMargin * 2 - getPaddingLeft() - getPaddingRight()) / 3;
            for (int i = 0; i < getChildCount(); i++)
                {
                // Replaces the width set in setData, then measures the child again with the
                // parent's specs so the new width takes effect.
                getChildAt(i).getLayoutParams().width = itemWidth;
                measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
                }
            }
    }

    public void setData(List<ShineItem> data) {
        removeAllViewsInLayout();
        for (int i = 0; i < data.size(); i++) {
            ShineItem item = data.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(item.getShineName());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(0xffbbbbbb);
            textView.setBackgroundResource(R.drawable.blue_corner_bg);
            textView.setOnClickListener(itemClickListener);
            textView.setTag(item);

            // itemWidth is 0 until the first measure pass, so this width is only a starting value
            // that onMeasure replaces.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the last tag has no right margin, which matches the two gaps subtracted in
            // onMeasure for three tags.
            if (i < data.size() - 1)
                {
                lp.rightMargin = itemMargin;
                }
            addView(textView, lp);
        }
    }

    public void setOnTagClickListener(OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

}
