package com.fendanex.acorn.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Long press on one child row of {@link ExtendedFlexibleListView}.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(ViewGroup parent, View view, int position);
}
