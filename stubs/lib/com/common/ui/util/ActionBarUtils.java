// Stand-in for the Meizu split-action-bar helper (com.common.ui.util / com.common.ui.bar
// ActionBarUtils, a vendor device helper no registry serves; both callers use this one). The
// callers pad for a bottom split action bar, which no device here has: height 0.
package com.common.ui.util;

import android.app.ActionBar;
import android.content.Context;

public final class ActionBarUtils {
    private ActionBarUtils() {
    }

    public static int getActionBarHeight(Context context, ActionBar actionBar) {
        return 0;
    }
}
