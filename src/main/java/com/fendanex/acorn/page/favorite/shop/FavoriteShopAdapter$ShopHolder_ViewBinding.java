/*
 * Binds the two text views of a ShopHolder by id through ButterKnife and clears them again on
 * unbind.
 */
package com.fendanex.acorn.page.favorite.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class FavoriteShopAdapter$ShopHolder_ViewBinding implements Unbinder {

    private FavoriteShopAdapter.ShopHolder target;

    public FavoriteShopAdapter$ShopHolder_ViewBinding(FavoriteShopAdapter.ShopHolder target,
            View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another class, so the
        // shop row layout must contain text_title and text_address as TextViews.
        target.textTitle = Utils
                .findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textAddress = Utils
                .findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'",
                        TextView.class);
    }

    @Override
    public void unbind() {
        FavoriteShopAdapter.ShopHolder target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;
        target.textAddress = null;
    }
}
