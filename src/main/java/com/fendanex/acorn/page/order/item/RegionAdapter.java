/*
 * Builds a RecyclerView adapter over Selectable items whose only row type is a CartItemDelegate,
 * which gets the click listener passed in and a back-reference to this adapter.
 */
package com.fendanex.acorn.page.order.item;

import android.content.Context;
import android.view.View;

import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.List;

public class RegionAdapter extends MultiItemTypeAdapter<CartProviderAdapter.Selectable> {
	public RegionAdapter(Context context, List<CartProviderAdapter.Selectable> datas, View.OnClickListener listener) {
		super(context, datas);
		CartItemDelegate delegate = new CartItemDelegate(context,listener);
		delegate.setParent(this);
		addItemViewDelegate(delegate);
	}
	
	
}
