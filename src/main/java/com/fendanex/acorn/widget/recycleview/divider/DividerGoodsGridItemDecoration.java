package com.fendanex.acorn.widget.recycleview.divider;

import android.content.Context;
import android.graphics.Color;

/**
 * Thin white lines (2 dp) between the cells of a picture grid.
 */
public class DividerGoodsGridItemDecoration extends GridDivider {

    public DividerGoodsGridItemDecoration(Context context) {
        super(context, dp2(context), dp2(context), Color.WHITE);
    }

    private static int dp2(Context context) {
        return Math.round(2 * context.getResources().getDisplayMetrics().density);
    }
}
