package com.fendanex.acorn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off, for lists shown in full
 * inside a scrolling parent.
 */
public class NotScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public NotScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
