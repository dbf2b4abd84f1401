/*
 * Adapter for the order screen's entry list, using a single OrderCartItemDelegate that is given
 * this adapter so it can find the last row.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.view.View;

import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class OrderItemAdapter extends MultiItemTypeAdapter<ItemCartEntity> {

  public OrderItemAdapter(Context context, List<ItemCartEntity> datas, View.OnClickListener clickListener) {
    super(context, datas);

    OrderCartItemDelegate itemDelegate = new OrderCartItemDelegate(context, clickListener);
    // Without this, the delegate never shows the last row's delivery description.
    itemDelegate.setParent(this);
    addItemViewDelegate(itemDelegate);
  }
}
