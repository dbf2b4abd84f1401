/*
 * ButterKnife binder for a shop row holder. The constructor looks up the title, address and
 * distance TextViews in the inflated row and stores them on the holder, and unbind clears them
 * again. After unbind the binder keeps no holder reference.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class SearchShopItemAdapter$ShopHolder_ViewBinding implements Unbinder {
  private SearchShopItemAdapter.ShopHolder target;

  public SearchShopItemAdapter$ShopHolder_ViewBinding(SearchShopItemAdapter.ShopHolder target,
                                                      View source) {
    this.target = target;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class) ;
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class) ;
  }

  @Override public void unbind() {
    SearchShopItemAdapter.ShopHolder target = this.target;
    // A second unbind call fails here because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textAddress = null;
    target.textDistance = null;
  }
}
