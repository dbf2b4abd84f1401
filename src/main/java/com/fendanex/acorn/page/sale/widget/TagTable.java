/*
 * Lays out tag chips in rows that wrap to the next line when the width runs out, and tracks which
 * chips are selected. setData returns the old chips to a queue, clears the stored selection, and
 * adds one TextView per tag with its list position as the view tag. obtainTagView reuses queued
 * chips before building new ones. Clicks go through one shared listener that toggles selection
 * according to the choice mode, records the first selected position under R.id.selection on this
 * view, and then calls the outside listener. onMeasure computes every chip's bounds, and onLayout
 * applies them unchanged.
 */
package com.fendanex.acorn.page.sale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitTagGroupEntity.Tag;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 标签选择表格, 自动换行.
 */
public class TagTable extends ViewGroup {

    private int horizontalGap;

    private int verticalGap;

    private int itemPadding;

    private int itemHeight;

    private int defaultHeight;

    /**
     * Chips detached by recycleViews, kept with their style and click listener so they can be
     * reused as they are.
     */
    private Queue<TextView> recycledViews = new LinkedList<>();

    /**
     * Single clears the other chips before each toggle; Multi lets several chips stay selected.
     */
    private ChoiceMode choiceMode = ChoiceMode.Single;

    public enum ChoiceMode {
        Single,
        Multi
    }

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
        horizontalGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        verticalGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setData(List<Tag> tags) {

        recycleViews();
        // The stored selection is cleared because the positions it refers to belong to the
        // previous list.
        setTag(R.id.selection, null);

        TextView tagTextView;
        for (int position = 0; position < tags.size(); position++) {
            tagTextView = obtainTagView();
            tagTextView.setText(tags.get(position).getName());
            // This position tag is what the click handler reads back into R.id.selection.
            tagTextView.setTag(position);

            // Each chip is as wide as its text and exactly itemHeight tall.
            addView(tagTextView, ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        }
    }

    /**
     * Register a callback to be invoked when a tag is clicked.
     */
    public void setOnTagClickListener(final OnClickListener listener) {
        // The listener runs after the selection has been updated and receives the clicked chip.
        tagClickListener = listener;
    }

    private OnClickListener tagClickListener;

    /**
     * Only newly created chips get the text size, padding, colours and click handler; queued chips
     * already carry them.
     */
    private TextView obtainTagView() {
        TextView tagTextView = recycledViews.poll();
        if (tagTextView == null) {
            tagTextView = new TextView(getContext());
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tagTextView.setPadding(itemPadding, 0, itemPadding, 0);
            tagTextView.setGravity(Gravity.CENTER);
            tagTextView.setTextColor(getResources().getColorStateList(R.drawable.selector_sale_unit_choice_font_color));
            tagTextView.setBackgroundResource(R.drawable.selector_sale_unit_choice_background);
            tagTextView.setOnClickListener(itemClickListener);
        }
        return tagTextView;
    }

    private void recycleViews() {

        int childCount = getChildCount();
        TextView recycledView;
        for (int i = childCount - 1; i >= 0; i--) {
            recycledView = (TextView) getChildAt(i);
            recycledView.setSelected(false);
            recycledViews.offer(recycledView);
        }
        // recycled views must be detached before they can be added again
        removeAllViews();
    }


    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // In Single mode, clicking the chip that is already selected clears it and then
            // toggles it back on, so a click never leaves zero chips selected.
            if (choiceMode == ChoiceMode.Single) {
                clearSelection();
            }

            v.setSelected(!v.isSelected());

            // Scans in child order, so with several chips selected in Multi mode the lowest
            // position is stored; if none is selected, the stored value is left unchanged.
            int position = 0;
            View child;
            for (int index = 0; index < getChildCount(); index++) {
                child = getChildAt(index);
                if (child.isSelected()) {
                    position = (int) child.getTag();
                    setTag(R.id.selection, position);
                    break;
                }
            }

            if (tagClickListener != null) {
                tagClickListener.onClick(v);
            }
        }
    };

    private void clearSelection() {

        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setSelected(false);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Rows are filled against a fixed width, so an exact width is required; any other width
        // mode makes this throw.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("width measure mode is wrong");
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = itemHeight;

        // Chips may be no wider than the row and all get exactly itemHeight.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        View childView;

        int measuredWidth, measuredHeight;

        int offsetX = 0, offsetY = 0;
        for (int index = 0; index < getChildCount(); index++) {

            childView = getChildAt(index);
            childView.measure(widthMeasureSpec, heightMeasureSpec);

            measuredWidth = childView.getMeasuredWidth();
            measuredHeight = childView.getMeasuredHeight();

            // The gap after a chip counts toward the fit. Example with width 300 and gap 10: chips
            // of width 120 go at x 0 and 130, and a third moves to a new row because 260 + 120 +
            // 10 exceeds 300.
            if (offsetX + measuredWidth + horizontalGap > width) {
                offsetX = 0;
                offsetY += (verticalGap + measuredHeight);
            }

            // Bounds are assigned here during measure; onLayout only replays them.
            childView.setTop(offsetY);
            childView.setLeft(offsetX);
            childView.setBottom(offsetY + measuredHeight);
            childView.setRight(offsetX + measuredWidth);

            offsetX += (measuredWidth + horizontalGap);

            // Adding the last row's height plus the vertical gap makes the total cover every row
            // plus one trailing gap; two rows give 2 × (itemHeight + verticalGap), and no chips
            // give 0.
            if (index == getChildCount() - 1) {
                offsetY += (measuredHeight + verticalGap);
            }
        }
        height = offsetY;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childView;
        for (int index = 0; index < getChildCount(); index++) {
            childView = getChildAt(index);
            System.out.println("position:" + index + "left:" + childView.getLeft() + ",right:" + childView.getRight() + ",top:" + childView.getTop() + ",bottom:" + childView.getBottom());
            // Relays the bounds stored in onMeasure, ignoring the l, t, r and b passed in.
            childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
        }
    }
}
