package com.fendanex.acorn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 屏幕与窗口尺寸。
 */
public class OsUtils {

    /**
     * 窗口可见内容区底边的屏幕坐标（不含底部导航栏、键盘），与 getLocationOnScreen 可直接比较。
     */
    public static int getContentHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.bottom;
    }

    /**
     * 屏幕的实际高度（像素，含系统栏）。
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
