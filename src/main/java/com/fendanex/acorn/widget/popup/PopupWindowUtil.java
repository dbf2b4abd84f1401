/*
 * Computes screen coordinates for a popup whose right edge lines up with the screen's right edge,
 * placed directly below the anchor, or above it when too little room remains below.
 */
package com.fendanex.acorn.widget.popup;

import android.view.View;

import com.fendanex.acorn.MLApplication;

public class PopupWindowUtil {

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {

        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高度
        int screenHeight = MLApplication.screenHeight;
        int screenWidth = MLApplication.screenWidth;
        // An unspecified measure gives the content's natural size before it is shown.
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();

        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
