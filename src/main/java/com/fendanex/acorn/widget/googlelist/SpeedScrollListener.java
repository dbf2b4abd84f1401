package com.fendanex.acorn.widget.googlelist;

import android.widget.AbsListView;

/**
 * Scroll listener that measures how fast a list scrolls, in rows per second: each time the first
 * visible row changes, the speed is 1000 ms divided by the time since the previous change.
 */
public class SpeedScrollListener implements AbsListView.OnScrollListener {

    private int previousFirstVisibleItem = 0;
    private long previousEventTime = 0;
    private double speed = 0;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (previousFirstVisibleItem != firstVisibleItem) {
            long currTime = System.currentTimeMillis();
            long timeToScrollOneElement = Math.max(1, currTime - previousEventTime);
            speed = 1d / timeToScrollOneElement * 1000d;
            previousFirstVisibleItem = firstVisibleItem;
            previousEventTime = currTime;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public double getSpeed() {
        return speed;
    }
}
