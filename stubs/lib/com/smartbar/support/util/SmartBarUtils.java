// Stand-in for the Meizu SmartBar helper (com.smartbar.*.util / com.ui.smartbar.util /
// com.device.smartbar.util SmartBarUtils, a vendor device helper no registry serves; the callers
// now all use this one). No device here has a SmartBar: none, height 0.
package com.smartbar.support.util;

import android.app.ActionBar;
import android.content.Context;

public final class SmartBarUtils {
    private SmartBarUtils() {
    }

    public static boolean hasSmartBar() {
        return false;
    }

    public static int getSmartBarHeight(Context context, ActionBar actionBar) {
        return 0;
    }

    public static void setActionBarViewCollapsable(ActionBar actionBar, boolean collapsable) {
    }
}
