package com.fendanex.acorn.widget.recycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item of a linear list the offsets {left, top, right, bottom} (dp) and draws the
 * divider drawable in the gap after the item (below it for VERTICAL, right of it for HORIZONTAL).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int[] offsets;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, int[] offsetsDp, int drawableRes) {
        this.orientation = orientation;
        float density = context.getResources().getDisplayMetrics().density;
        offsets = new int[4];
        for (int i = 0; i < 4 && i < offsetsDp.length; i++) {
            offsets[i] = Math.round(offsetsDp[i] * density);
        }
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + offsets[2], child.getBottom());
            } else {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + offsets[3]);
            }
            divider.draw(c);
        }
    }
}
