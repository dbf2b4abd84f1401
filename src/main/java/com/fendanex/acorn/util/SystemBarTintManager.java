/*
 * Colors the status and navigation bars, choosing one of two ways for each bar. When the window
 * was translucent on that bar at construction, enabling tint adds a plain View, sized by the
 * system's bar-height dimension, at that edge of the DecorView, and color calls then paint the
 * view. Otherwise, from Android 5.0 on, color calls set the window's own bar color. Enable calls
 * must come first, since a color is ignored while that bar's tint is disabled.
 */
package com.fendanex.acorn.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏、导航栏着色。窗口的状态栏（导航栏）是半透明的、内容画到了栏下面时，在 DecorView 的顶部（底部）
 * 放一块与栏同高的色块；否则（Android 5.0 起）直接设窗口的栏颜色。
 */
public class SystemBarTintManager {

    private final Window window;
    /**
     * Both translucency flags are read once in the constructor, so flags added to the window later
     * do not change which way is used.
     */
    private final boolean statusBarTranslucent;
    private final boolean navigationBarTranslucent;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;
    private View statusBarTintView;
    private View navigationBarTintView;

    /**
     * 须在窗口设好半透明标志（如有）之后创建。
     */
    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
        int flags = window.getAttributes().flags;
        // The translucent flags exist only from API 19, so on older versions both bars count as
        // opaque.
        statusBarTranslucent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        navigationBarTranslucent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (statusBarTranslucent) {
            // The tint view is created once and afterwards only shown or hidden, so repeated
            // enable calls add no more views.
            if (statusBarTintView == null) {
                statusBarTintView = addTintView("status_bar_height", Gravity.TOP);
            }
            // Disabling only hides the view; a later enable shows it again with its last color.
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
        if (navigationBarTranslucent) {
            if (navigationBarTintView == null) {
                navigationBarTintView = addTintView("navigation_bar_height", Gravity.BOTTOM);
            }
            navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (!statusBarTintEnabled) {
            return;
        }
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 状态栏和导航栏用同一颜色（各自启用了着色时）。
     */
    public void setTintColor(int color) {
        // The status bar follows its own enabled flag; the navigation bar is checked separately
        // below.
        setStatusBarTintColor(color);
        if (!navigationBarTintEnabled) {
            return;
        }
        if (navigationBarTintView != null) {
            navigationBarTintView.setBackgroundColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
        }
    }

    private View addTintView(String heightName, int gravity) {
        Resources resources = window.getContext().getResources();
        int resourceId = resources.getIdentifier(heightName, "dimen", "android");
        // When the platform dimension is not found, the view gets zero height and stays invisible.
        int height = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        View tintView = new View(window.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The DecorView is a FrameLayout, so this gravity pins the view to the top or bottom edge
        // above the content.
        params.gravity = gravity;
        tintView.setLayoutParams(params);
        ((ViewGroup) window.getDecorView()).addView(tintView);
        return tintView;
    }
}
