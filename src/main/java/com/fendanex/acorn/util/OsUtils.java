package com.fendanex.acorn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen measures the popups size themselves by.
 */
public class OsUtils {

    /** Where the window's visible content ends on the screen (its bottom, in px): a popup opened below an anchor may reach down to it. */
    public static int getContentHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.bottom;
    }

    /** The full height of the display in px, system bars included. */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
