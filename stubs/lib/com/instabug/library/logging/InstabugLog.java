// Stand-in for the Instabug SDK (com.instabug.library, a closed bug-reporting SDK): its log goes
// to android.util.Log.
package com.instabug.library.logging;

import android.util.Log;

public final class InstabugLog {
    private InstabugLog() {
    }

    public static void e(String message) {
        Log.e("InstabugLog", String.valueOf(message));
    }
}
