package com.fendanex.acorn.widget.recycleview.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal strip: {@code space} px between items and {@code edgeSpace} px before
 * the first and after the last.
 */
public class HorSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int edgeSpace;

    public HorSpaceItemDecoration(int space, int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edgeSpace : 0;
        outRect.right = position == count - 1 ? edgeSpace : space;
    }
}
