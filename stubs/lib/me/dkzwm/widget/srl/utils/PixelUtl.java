// Stand-in for SmoothRefreshLayout's PixelUtl (me.dkzwm.widget.srl, not served by any registry).
package me.dkzwm.widget.srl.utils;

import android.content.Context;

public final class PixelUtl {
    private PixelUtl() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
