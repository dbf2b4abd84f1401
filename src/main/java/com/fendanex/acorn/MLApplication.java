package com.fendanex.acorn;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.fendanex.acorn.image.CustomBitmapCache;

import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.ObjectCacheManager;

import java.io.File;
import java.util.UUID;

/**
 * The application: a static singleton that holds what the whole app reads at any time
 * (screen size, status bar, the request token, client info).
 */
public class MLApplication extends Application implements CustomBitmapCache.BitmapCacheHolder {

    private static MLApplication sInstance;

    /** The request token: the context argument of every facade call and the "t" of web page URLs. */
    public static String token;

    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    /** Pages are drawn under a translucent status bar (API 19 and up). */
    public static boolean translucentStatusBar;
    /** Default top padding of every stub: room for the translucent status bar. */
    public static int topPadding;
    /** Meizu devices with a SmartBar. */
    public static boolean hasSmartBar;

    public static String channel;
    public static String versionName;
    public static String clientType = "android";
    /** What ad and web page URLs end with: the screen width and the token. */
    public static String urlSuffix;
    public static String userId;
    public static long cityId;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        translucentStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        topPadding = translucentStatusBar ? statusBarHeight : 0;
        hasSmartBar = findSmartBar();

        SharedPreferences preferences = getSharedPreferences("shared", MODE_PRIVATE);
        token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).commit();
        }
        urlSuffix = screenWidth + "?t=" + token;
        userId = String.valueOf(preferences.getInt("user_id", -1));
        cityId = preferences.getLong("user_city_id_long", 0);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        channel = readChannel();
        ObjectCacheManager.initInstance(getInnerStoragePath());
        LocationUtil.getInstance().init();
    }

    public static MLApplication getInstance() {
        return sInstance;
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** External storage of the app, or null when it is not mounted. */
    public static String getStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = sInstance.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static String getInnerStoragePath() {
        return sInstance.getFilesDir().getAbsolutePath();
    }

    public void enablePush() {
        getSharedPreferences("shared", MODE_PRIVATE).edit().putBoolean("enable_push", true).commit();
    }

    public void disablePush() {
        getSharedPreferences("shared", MODE_PRIVATE).edit().putBoolean("enable_push", false).commit();
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                return String.valueOf(meta.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    private static boolean findSmartBar() {
        try {
            return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    // ---- the image caches of ImageDisplayConfigs live as long as the application

    private CustomBitmapCache bitmapCache;
    private CustomBitmapCache pngBitmapCache;

    @Override
    public CustomBitmapCache getBitmapCache() {
        return bitmapCache;
    }

    @Override
    public void setBitmapCache(CustomBitmapCache cache) {
        bitmapCache = cache;
    }

    @Override
    public CustomBitmapCache getPNGBitmapCache() {
        return pngBitmapCache;
    }

    @Override
    public void setPNGBitmapCache(CustomBitmapCache cache) {
        pngBitmapCache = cache;
    }
}
