/*
 * Gives each shop-item row a 20 dp gap below it and every other row no gap, by checking the type
 * of the view holder RecyclerView reports for the child.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendanex.acorn.util.SystemUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildViewHolder(view) instanceof SearchShopItemAdapter.ShopItemHolder) {
            outRect.bottom = SystemUtils.dp2px(20.0F);
        } else {
            outRect.bottom = 0;
        }
    }
}
