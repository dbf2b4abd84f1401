/*
 * Looks up the three views FavoriteExpertFragment needs in its inflated layout and assigns them to
 * its fields. unbind() sets them back to null; ButterKnife.bind returns this object as the
 * fragment's Unbinder.
 */
package com.fendanex.acorn.page.favorite.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class FavoriteExpertFragment_ViewBinding implements Unbinder {
  private FavoriteExpertFragment target;

  public FavoriteExpertFragment_ViewBinding(FavoriteExpertFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.emptyShop = Utils.findRequiredViewAsType(source, R.id.empty_shop_pro, "field 'emptyShop'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoriteExpertFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyShop = null;
  }
}
