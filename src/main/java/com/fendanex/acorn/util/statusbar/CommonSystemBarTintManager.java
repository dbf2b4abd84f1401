/*
 * Makes the status bar white on systems without a vendor hook: from Android 6.0 it sets the
 * light-status-bar flag so the icons turn dark, then enables the tint view and colours it white.
 */
package com.fendanex.acorn.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.fendanex.acorn.util.SystemBarTintManager;

/**
 * 一般系统的状态栏：Android 6.0 起可把状态栏图标设为深色，这时才把状态栏设为白色；更早的系统上图标
 * 只有白色，状态栏保持原样。
 */
public class CommonSystemBarTintManager implements ISystemBarTintManager {

    private final SystemBarTintManager tintManager;

    public CommonSystemBarTintManager(Activity activity) {
        tintManager = new SystemBarTintManager(activity);
    }

    @Override
    public void setStatusBarToWhite(Activity activity) {
        // Below API 23 the icons cannot be darkened, so the method returns before any tinting and
        // the bar is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.WHITE);
    }
}
