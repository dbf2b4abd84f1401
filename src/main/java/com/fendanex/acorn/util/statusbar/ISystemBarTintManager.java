/*
 * Defines a contract for turning an activity's status bar white, plus a factory that picks an
 * implementation from the device brand. Brands "xiaomi" and "meizu" get their own managers, and
 * every other brand gets the common one. A static block reads the MIUI version property through
 * reflection into a flag.
 */
package com.fendanex.acorn.util.statusbar;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 控制状态栏背景色
 */
public interface ISystemBarTintManager {
    /**
     * 设置状态栏为白色背景
     * @param activity 被设置的activity
     */
    void setStatusBarToWhite(Activity activity);

    class Factory {
        /**
         * False by default, and true only when the property reads exactly "V6".
         */
        private static boolean sIsMiuiV6;

        static {
            // Any failure here, such as a missing class or method, is printed, and the flag stays
            // false.
            try {
                Class<?> clsProp = Class.forName("android.os.SystemProperties");
                Method getIntMethod = clsProp.getDeclaredMethod("get", String.class);
                String miuiVerName = (String) getIntMethod.invoke(clsProp, "ro.miui.ui.version.name");
                sIsMiuiV6 = "V6".equals(miuiVerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 创建一个statusBarManager实例
         * @param activity 被创建的statusManager所控制的Activity
         * @return 一个statusBarManager实例
         */
        public static ISystemBarTintManager create(Activity activity) {
            // The brand match ignores case, so "Xiaomi" and "XIAOMI" both select the MIUI manager.
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                return new MIUISystemBarTintManager(activity);
            } else if (Build.BRAND.equalsIgnoreCase("meizu")) {
                return new MeizuSystemBarTintManager(activity);
            }

            return new CommonSystemBarTintManager(activity);
        }
    }

}
