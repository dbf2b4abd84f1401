package com.fendanex.acorn.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Tap on one child row of a container that lays out adapter rows itself (ExtendedListView,
 * DesignerWorksTableLayout, ...): the container, the tapped child and its position.
 */
public interface ItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
