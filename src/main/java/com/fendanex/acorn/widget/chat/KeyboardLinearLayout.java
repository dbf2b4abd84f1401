/*
 * Works out whether the soft keyboard is open from how far the measured height has fallen below
 * the tallest height seen. It allows for the status and navigation bar heights, which are read
 * from platform dimens at construction. Each measure pass sets the flag and calls onKeyboardShow
 * or onKeyboardHide, which are empty hooks for subclasses.
 */
package com.fendanex.acorn.widget.chat;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class KeyboardLinearLayout extends LinearLayout {

    private boolean isKeyboardShown = false;
    /**
     * The largest height spec size seen so far; it starts at 0 and only grows.
     */
    int originalHeight;
    private int statusBarHeight;
    //导航栏高度，没有导航栏时为0
    private int navigationBarHeight = 0;

    public KeyboardLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // navigationBarHeight stays 0 when a hardware menu or back key is found.
        if (checkDeviceHasNavigationBar(context)) {
            navigationBarHeight = getNavigationBarHeight(context);
        }

    }

    public void onKeyboardShow() {

    }

    public void onKeyboardHide() {

    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (measuredHeight > originalHeight) {
            originalHeight = measuredHeight;
        }

        // Example: original 1920, measured 1000, status bar 72, no navigation bar: 1920 − 1000 −
        // 72 = 848 > 0, so the keyboard counts as shown. At 1848 the result is 0, so it counts as
        // hidden.
        if (originalHeight - measuredHeight - statusBarHeight > navigationBarHeight) {
            isKeyboardShown = true;
            // The hooks fire on every measure, before super measures the children, so they can run
            // many times for one keyboard change.
            onKeyboardShow();
        } else {
            isKeyboardShown = false;
            onKeyboardHide();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 获取 虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断手机是否有虚拟按键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean haveMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean haveBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !(haveMenuKey || haveBackKey);
    }

}
