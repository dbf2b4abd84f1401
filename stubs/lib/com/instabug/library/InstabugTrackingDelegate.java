// Stand-in for the Instabug SDK (com.instabug.library, a closed bug-reporting SDK): touches are
// not tracked.
package com.instabug.library;

import android.app.Activity;
import android.view.MotionEvent;

public final class InstabugTrackingDelegate {
    private InstabugTrackingDelegate() {
    }

    public static void notifyActivityGotTouchEvent(MotionEvent event, Activity activity) {
    }
}
