package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical list that lays out every adapter row at once (for lists inside scroll views and list
 * headers): an {@link ExtendedFlexibleListView} that also takes an {@link ItemClickListener}.
 */
public class ExtendedListView extends ExtendedFlexibleListView {

    public ExtendedListView(Context context) {
        super(context);
    }

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(final ItemClickListener listener) {
        if (listener == null || listener instanceof OnItemClickListener) {
            super.setOnItemClickListener((OnItemClickListener) listener);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.view.ViewGroup parent, android.view.View view, int position) {
                listener.onItemClick(parent, view, position);
            }
        });
    }
}
