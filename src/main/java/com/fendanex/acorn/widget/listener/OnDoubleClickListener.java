package com.fendanex.acorn.widget.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Click listener that tells a double tap from a single one: a second click within the double-tap
 * timeout calls onDoubleClick; a click not followed by another in that time calls onSingleClick
 * (after the timeout).
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Runnable pendingSingle;

    @Override
    public void onClick(final View v) {
        if (pendingSingle != null) {
            HANDLER.removeCallbacks(pendingSingle);
            pendingSingle = null;
            onDoubleClick(v);
            return;
        }
        pendingSingle = new Runnable() {
            @Override
            public void run() {
                pendingSingle = null;
                onSingleClick(v);
            }
        };
        HANDLER.postDelayed(pendingSingle, ViewConfiguration.getDoubleTapTimeout());
    }

    public abstract void onDoubleClick(View v);

    /** A click that was not the first of a double tap. Does nothing unless overridden. */
    public void onSingleClick(View v) {
    }
}
