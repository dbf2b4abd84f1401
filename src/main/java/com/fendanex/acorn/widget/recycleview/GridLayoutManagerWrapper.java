package com.fendanex.acorn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager for grids nested in other lists: vertical scrolling can be turned off (the
 * grid then shows all its rows inside the outer list), and a layout pass that meets a data set
 * changed without notification (RecyclerView's IndexOutOfBoundsException) is logged instead of
 * crashing.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {

    private boolean scrollVertically = true;

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void closeScrollVertically() {
        scrollVertically = false;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVertically && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("GridLayoutManagerWrapper", "inconsistent adapter data", e);
        }
    }
}
