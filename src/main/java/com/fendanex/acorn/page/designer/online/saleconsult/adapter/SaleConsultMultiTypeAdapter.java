package com.fendanex.acorn.page.designer.online.saleconsult.adapter;

import android.content.Context;

import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;

import java.util.List;

/**
 * The rows of a consult list: each row type is one of the given delegates.
 */
public class SaleConsultMultiTypeAdapter extends MultiItemTypeAdapter {

    public SaleConsultMultiTypeAdapter(Context context, List data, List<ItemViewDelegate> delegates) {
        super(context, data);
        for (ItemViewDelegate delegate : delegates) {
            addItemViewDelegate(delegate);
        }
    }
}
