package com.fendanex.acorn.widget.ptr.smooth.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Shared helpers of the classic refresh header and footer: (re)building their views from a layout
 * and keeping the time of the last successful refresh per header key.
 */
public class ClassicConfig {

    /** Preferences file holding the last refresh time of each header key. */
    public static final String SP_NAME = "sr_classic_last_update_time";

    /** Replaces the parent's children with the views of this layout. */
    public static void createClassicViews(ViewGroup parent, int layoutId) {
        parent.removeAllViews();
        LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, true);
    }

    /** Stores the time of the last refresh under this key (nothing for an empty key). */
    public static void updateTime(Context context, String key, long time) {
        if (key == null || key.length() == 0) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }
}
