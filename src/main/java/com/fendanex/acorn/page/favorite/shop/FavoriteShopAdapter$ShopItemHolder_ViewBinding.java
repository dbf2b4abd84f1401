/*
 * Binds the two images and three text views of a ShopItemHolder by id through ButterKnife. unbind
 * releases them, so the holder no longer references the views.
 */
package com.fendanex.acorn.page.favorite.shop;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class FavoriteShopAdapter$ShopItemHolder_ViewBinding implements Unbinder {

    private FavoriteShopAdapter.ShopItemHolder target;

    public FavoriteShopAdapter$ShopItemHolder_ViewBinding(FavoriteShopAdapter.ShopItemHolder target,
            View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the given class, so the
        // item row layout must hold all five views with these types.
        target.imageBottom = Utils
                .findRequiredViewAsType(source, R.id.image_bottom, "field 'imageBottom'",
                        AppCompatImageView.class);
        target.imageTop = Utils
                .findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'",
                        AppCompatImageView.class);
        target.textTitle = Utils
                .findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textContent = Utils
                .findRequiredViewAsType(source, R.id.text_content, "field 'textContent'",
                        TextView.class);
        target.textPrice = Utils
                .findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because the first call nulls target before it clears the
        // fields.
        FavoriteShopAdapter.ShopItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageBottom = null;
        target.imageTop = null;
        target.textTitle = null;
        target.textContent = null;
        target.textPrice = null;
    }
}
