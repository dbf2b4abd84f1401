/*
 * Binds the five views of a shop-item row onto its holder. Two AppCompatImageViews and three
 * TextViews are fetched from the row by id and checked against the field type, and unbind nulls
 * all five and releases the holder. Calls must come in order: the constructor first, then at most
 * one unbind.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class SearchShopItemAdapter$ShopItemHolder_ViewBinding implements Unbinder {
  private SearchShopItemAdapter.ShopItemHolder target;

  public SearchShopItemAdapter$ShopItemHolder_ViewBinding(SearchShopItemAdapter.ShopItemHolder target,
                                                          View source) {
    this.target = target;
    // Each lookup fails with a message naming the field if the id is absent from the layout or the
    // view has another type.
    target.imageBottom = Utils.findRequiredViewAsType(source, R.id.image_bottom, "field 'imageBottom'", AppCompatImageView.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", AppCompatImageView.class) ;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class) ;
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class) ;
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class) ;
  }

  @Override public void unbind() {
    SearchShopItemAdapter.ShopItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBottom = null;
    target.imageTop = null;
    target.textTitle = null;
    target.textContent = null;
    target.textPrice = null;
  }
}
