package com.fendanex.acorn.widget.recycleview.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets the items of a list be dragged to a new place (no swiping). Drags are started by the
 * caller (ItemTouchHelper.startDrag, e.g. from a long press); each step of a drag is handed to
 * the adapter, which moves its item and says whether the move was taken.
 */
public class DragItemTouchCallback extends ItemTouchHelper.Callback {

    /** An adapter whose items can be moved. */
    public interface ItemTouchAdapter {
        boolean onMove(int fromPosition, int toPosition);
    }

    private final ItemTouchAdapter adapter;

    public DragItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
