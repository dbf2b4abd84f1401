package com.fendanex.acorn.widget.recycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of one colour between the cells of a grid: {@code columnGap} px between columns and
 * {@code rowGap} px between rows; no line at the grid's outer edges.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int columnGap;
    private final int rowGap;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int columnGap, int rowGap, int color) {
        this.columnGap = columnGap;
        this.rowGap = rowGap;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spans;
        // share the column gaps so that every cell keeps the same width
        outRect.left = column * columnGap / spans;
        outRect.right = columnGap - (column + 1) * columnGap / spans;
        outRect.top = position >= spans ? rowGap : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position >= spans) {
                c.drawRect(child.getLeft(), child.getTop() - rowGap, child.getRight(), child.getTop(), paint);
            }
            if (position % spans != spans - 1) {
                int right = child.getRight();
                c.drawRect(right, child.getTop(), right + columnGap, child.getBottom(), paint);
            }
        }
    }
}
