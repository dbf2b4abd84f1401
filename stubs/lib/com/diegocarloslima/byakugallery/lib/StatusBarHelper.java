// Stand-in for a status-bar helper the app bundled under the obfuscated name
// com.diegocarloslima.byakugallery.lib.c (no published artifact), here named StatusBarHelper for
// what it does: dark status-bar icons and a translucent (immersed) status bar, through the
// framework's window flags.
package com.diegocarloslima.byakugallery.lib;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarDarkIcon(Window window, boolean dark) {
        if (window == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setImmersedWindow(Window window, boolean immersed) {
        if (window == null) {
            return;
        }
        if (immersed) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
