/*
 * Helpers that draw a view into a new bitmap and that report a view's visible rectangle in screen
 * coordinates, optionally moved up by the window's visible-frame top so it is relative to the area
 * below the status bar.
 */
package com.fendanex.acorn.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * 视图截图与位置。
 */
public class ViewUtils {

    /**
     * 把 view 当前的样子画成一张图；highQuality 为 true 用 ARGB_8888，否则用 RGB_565。
     * view 还没有大小时为 null。
     */
    public static Bitmap convertViewQualityBitmap(View view, boolean highQuality) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out has zero size, and Bitmap.createBitmap throws for a zero width
        // or height, so null is returned instead.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                highQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * view 在窗口内容区里的可见区域（扣掉状态栏所在的窗口顶部偏移）。
     */
    public static void getWindowFixedVisableDisplayFrame(Rect out, View view) {
        getWindowFixedVisableDisplayFrame(out, view, true);
    }

    /**
     * view 的可见区域（屏幕坐标）；excludeWindowTop 为 true 时减去窗口可见区域的顶部
     * （状态栏），得到相对内容区的位置。
     */
    public static void getWindowFixedVisableDisplayFrame(Rect out, View view, boolean excludeWindowTop) {
        view.getGlobalVisibleRect(out);
        if (excludeWindowTop) {
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            // Example: a visible rect with top 300 in a window whose visible frame starts at 72
            // ends with top 228.
            out.offset(0, -frame.top);
        }
    }
}
