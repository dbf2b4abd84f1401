/*
 * Stacks one key/value row per requirement item in a vertical layout, each key followed by a
 * full-width colon, with an optional top padding applied to every row.
 */
package com.fendanex.acorn.widget.miniservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.mini.FWnXRequireItemEntity;

import java.util.List;

/**
 * 小服务 服务信息 -- 墙面刷新
 */
public class MiniServiceWallDescribeView extends LinearLayout {

    public MiniServiceWallDescribeView(Context context) {
        this(context, null);
    }

    public MiniServiceWallDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniServiceWallDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.setOrientation(VERTICAL);
    }

    public void setParams(List<FWnXRequireItemEntity> items, int paddingTop){
        // Null or empty input changes nothing. Otherwise rows are appended after any already
        // present, since nothing is removed first.
        if(items == null || items.isEmpty()) return;

        for(FWnXRequireItemEntity item : items){
            View child = View.inflate(getContext(), R.layout.ui_item_service_card_require_item, null);
            TextView textKey = (TextView) child.findViewById(R.id.text_key);
            TextView textValue = (TextView) child.findViewById(R.id.text_value);
            textKey.setText(item.getRequireItem() + "：");
            textValue.setText(item.getRequireValue());
            addView(child);

            // A positive paddingTop replaces each row's top padding and keeps its other sides;
            // zero or a negative value leaves the inflated padding as it is.
            if(paddingTop > 0) {
                child.setPadding(child.getPaddingLeft(),
                        paddingTop,
                        child.getPaddingRight(), child.getPaddingBottom());
            }
        }
    }
}
