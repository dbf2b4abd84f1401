package com.fendanex.acorn.page.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * The steps of a design/construction order in a row: order placed, measure visit, contract signed,
 * service done. The selected step and those before it are marked as reached.
 */
public class OrderFlowPathView extends LinearLayout {

    private static final String[] STEPS = {"提交订单", "上门量房", "签订合约", "服务完成"};

    private int selection;

    public OrderFlowPathView(Context context) {
        this(context, null);
    }

    public OrderFlowPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String step : STEPS) {
            TextView stepView = new TextView(context);
            stepView.setText(step);
            stepView.setGravity(Gravity.CENTER);
            addView(stepView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelection(0);
    }

    /** Marks the step at this index (0 to 3) as the current one. */
    public void setSelection(int selection) {
        this.selection = selection;
        for (int i = 0; i < getChildCount(); i++) {
            TextView stepView = (TextView) getChildAt(i);
            stepView.setSelected(i <= selection);
            stepView.setTextColor(getResources().getColor(i <= selection ? R.color.red : R.color.text_decoration_info_condition));
        }
    }

    public int getSelection() {
        return selection;
    }
}
