/*
 * Fills and clears the three view fields of a FavoriteShopProFragment. The constructor looks up
 * each view by id in source with a type check, and unbind sets them to null.
 */
package com.fendanex.acorn.page.favorite.shoppro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class FavoriteShopProFragment_ViewBinding implements Unbinder {
  private FavoriteShopProFragment target;

  public FavoriteShopProFragment_ViewBinding(FavoriteShopProFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyShop = Utils.findRequiredViewAsType(source, R.id.empty_shop_pro, "field 'emptyShop'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteShopProFragment target = this.target;
    // The local copy lets this.target be cleared before the fields are nulled, so a second unbind
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyShop = null;
  }
}
