/*
 * Binds three views of an inflated layout to a FavoriteShopFragment's fields, and clears them
 * again on unbind. The constructor looks each view up by id and type and throws if it is absent or
 * of another type, naming the field in the message.
 */
package com.fendanex.acorn.page.favorite.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class FavoriteShopFragment_ViewBinding implements Unbinder {
  private FavoriteShopFragment target;

  public FavoriteShopFragment_ViewBinding(FavoriteShopFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_shop, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteShopFragment target = this.target;
    // this.target is cleared before the fields, so a second unbind finds null and throws. Each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.mEmptyView = null;
  }
}
