/*
 * Gives each shop-item row in a RecyclerView a bottom gap and gives every other row none.
 */
package com.fendanex.acorn.page.favorite.shop;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendanex.acorn.util.SystemUtils;

public class ShopItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

       RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

       // Only rows held by FavoriteShopAdapter.ShopItemHolder get the 20 dp gap. The else branch
       // sets 0 for every other holder type, such as a shop header row.
       if (holder instanceof FavoriteShopAdapter.ShopItemHolder) {
           outRect.bottom = SystemUtils.dp2px(20f);
       } else {
           outRect.bottom = 0;
       }
    }

}
