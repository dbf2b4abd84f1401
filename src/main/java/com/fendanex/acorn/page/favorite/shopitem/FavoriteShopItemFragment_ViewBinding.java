/*
 * Attaches the recycler view, pull-to-refresh frame and empty-state image of a
 * FavoriteShopItemFragment's layout to its fields, and detaches them on unbind. Each lookup is by
 * id and type and throws if the view is absent or of another type, naming the field in the
 * message.
 */
package com.fendanex.acorn.page.favorite.shopitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class FavoriteShopItemFragment_ViewBinding implements Unbinder {
  private FavoriteShopItemFragment target;

  public FavoriteShopItemFragment_ViewBinding(FavoriteShopItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyShopItem = Utils.findRequiredViewAsType(source, R.id.empty_shop_item, "field 'emptyShopItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteShopItemFragment target = this.target;
    // Because this.target is cleared first, a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's delayed callbacks check these fields for null once this has run.
    target.recyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyShopItem = null;
  }
}
