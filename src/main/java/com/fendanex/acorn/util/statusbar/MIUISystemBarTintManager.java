/*
 * Makes the status bar white on MIUI: it asks MIUI for dark icons through reflection, also sets
 * the standard light-status-bar flag from Android 6.0, and then enables the tint view and colours
 * it white.
 */
package com.fendanex.acorn.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.fendanex.acorn.util.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 处理小米（MIUI）系统的状态栏：MIUI 6 起，在 Android 6.0 以前也能经窗口的 MIUI 扩展标志把状态栏图标设为
 * 深色，所以状态栏总能设为白色。
 */
public class MIUISystemBarTintManager implements ISystemBarTintManager {

    private final SystemBarTintManager tintManager;

    public MIUISystemBarTintManager(Activity activity) {
        tintManager = new SystemBarTintManager(activity);
    }

    @Override
    public void setStatusBarToWhite(Activity activity) {
        Window window = activity.getWindow();
        // MIUI 的 Window.setExtraFlags(int, int) 与 MiuiWindowManager$LayoutParams 的深色图标标志；
        // 非 MIUI 的系统上没有这两者，只打印异常。
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field darkModeField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt plays no part in reading it.
            int darkModeFlag = darkModeField.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Android 6.0 and later the standard flag is added as well, keeping the flags the decor
        // view already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Reached whether or not the reflection succeeded; unlike the common manager, no API level
        // is checked before tinting.
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.WHITE);
    }
}
