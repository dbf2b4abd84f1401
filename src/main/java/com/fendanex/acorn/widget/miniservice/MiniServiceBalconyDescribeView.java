/*
 * Shows a list of requirement key/value items in two parts. The first six go into a grid,
 * reordered before they are handed to an inner adapter. Each further item becomes an inflated row
 * appended to a vertical list. setParams drives everything; the adapter and its holder only bind
 * one item's key (followed by a full-width colon) and its value to a recycled row view.
 */
package com.fendanex.acorn.widget.miniservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.mini.FWnXRequireItemEntity;
import com.fendanex.acorn.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小服务 服务信息 -- 阳台改造
 */
public class MiniServiceBalconyDescribeView extends FrameLayout {

    /**
     * Receives at most the first six items, through a fresh ContentAdapter on each non-empty
     * setParams call.
     */
    private NoScrollGridView mGridLayout;
    /**
     * Holds one inflated row per item from index 6 onward; it is emptied at the start of each
     * non-empty setParams call.
     */
    private LinearLayout mListChild;

    public MiniServiceBalconyDescribeView(Context context) {
        this(context, null);
    }

    public MiniServiceBalconyDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniServiceBalconyDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.ui_mini_service_card_balcony_describe, this);
        mGridLayout = (NoScrollGridView) findViewById(R.id.grid_layout);
        mListChild = (LinearLayout) findViewById(R.id.list_child);
    }

    public void setParams(List<FWnXRequireItemEntity> items){
        // A null or empty list returns before anything is cleared, so the grid and list keep
        // whatever an earlier call put in them.
        if(items == null || items.isEmpty()) return;

        List<FWnXRequireItemEntity> gridItems = new ArrayList<FWnXRequireItemEntity>();
        mListChild.removeAllViewsInLayout();
        for(int i = 0; i < items.size(); i ++){
            // Items 0 to 5 are collected for the grid and the rest become list rows; for example,
            // with 8 items, items 6 and 7 become two rows.
            if(i < 6){
                gridItems.add(items.get(i));
            }else{
                FWnXRequireItemEntity item = items.get(i);
                View child = View.inflate(getContext(), R.layout.ui_item_service_card_require_item, null);
                TextView textKey = (TextView) child.findViewById(R.id.text_key);
                TextView textValue = (TextView) child.findViewById(R.id.text_value);
                textKey.setText(item.getRequireItem() + "：");
                textValue.setText(item.getRequireValue());
                mListChild.addView(child);
            }
        }

        // 重排前六项在网格中的显示顺序
        List<FWnXRequireItemEntity> mTarget = new ArrayList<FWnXRequireItemEntity>(6);
        // Copying first gives the target its full size, so the set calls below only replace
        // existing positions and never go out of range.
        mTarget.addAll(gridItems);
        int leftIndex = 0;
        int rightIndex = 1;

        // The reorder only runs for five or six grid items; fewer keep their original order.
        // Positions 0 and 5 keep their own items. Even positions take the next item from the front
        // (i - rightIndex) and odd positions the next from the back (i + 2 - leftIndex). Traced
        // for six items g0..g5, the grid gets g0,g3,g1,g4,g2,g5; with five items it gets
        // g0,g3,g1,g4,g2.
        for(int i = 0; gridItems.size() >= 5 && i < gridItems.size(); i++){
            if(i == 0 || i == 5){
                mTarget.set(i, gridItems.get(i));

            }else{

                if(i % 2 == 0 || i >= 5){
                    mTarget.set(i, gridItems.get(i - rightIndex));
                    rightIndex ++;
                }else{
                    mTarget.set(i, gridItems.get(i + 2 - leftIndex));
                    leftIndex ++;
                }

            }
        }

        mGridLayout.setAdapter(new ContentAdapter(mTarget));
    }

    /**
     * Binds each grid position to one item of the list it was given, in that list's order; the
     * position doubles as the item id.
     */
    private class ContentAdapter extends BaseAdapter {

        private List<FWnXRequireItemEntity> data;

        public ContentAdapter(List<FWnXRequireItemEntity> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public FWnXRequireItemEntity getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;

            // A new row gets a Holder stored in its tag, while a recycled row reuses the Holder
            // already there, so the lookups by id run once per row view.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.ui_item_service_card_require_item, null);
                holder = new Holder(convertView);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.refresh(getItem(position));

            return convertView;
        }

        class Holder {

            private TextView textKey;
            private TextView textValue;

            public Holder(View v) {
                textKey = (TextView) v.findViewById(R.id.text_key);
                textValue = (TextView) v.findViewById(R.id.text_value);

                v.setTag(this);
            }

            public void refresh(FWnXRequireItemEntity item) {
                textKey.setText(item.getRequireItem() + "：");
                textValue.setText(item.getRequireValue());
            }
        }
    }
}
