/*
 * RecyclerView that logs its measured state under the tag "test" before each layout pass and
 * otherwise behaves as the base class.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class LogRecyclerView extends RecyclerView {

    private static final String TAG = "test";

    public LogRecyclerView(Context context) {
        super(context);
    }

    public LogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Logged before super.onLayout, so it reflects the state from the preceding measure.
        Log.d(TAG, "onLayout: state" + getMeasuredState());
        super.onLayout(changed, left, top, right, bottom);
    }
}
