/*
 * Turns a long press on a RecyclerView into a call to onLongClick with the view holder of the item
 * pressed. The gesture detector built in the constructor is fed the touch events the RecyclerView
 * offers this listener. Its long-press callback then looks up the child under the press point.
 */
package com.fendanex.acorn.widget.recycleview.helper;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finds the item of a RecyclerView under a long press and hands its view holder to onLongClick.
 * Touches are only watched, never taken, so the items' own clicks still work.
 */
public abstract class OnRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Coordinates are relative to the RecyclerView, the same space
                        // findChildViewUnder uses. A press on padding or on a gap between items
                        // finds no child and calls nothing.
                        View child = OnRecyclerItemTouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onLongClick(OnRecyclerItemTouchListener.this.recyclerView.getChildViewHolder(child));
                        }
                    }
                });
    }

    public abstract void onLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to the RecyclerView and its items, so scrolling and
        // item clicks keep working while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
