package com.fendanex.acorn.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.page.browser.BrowserActivity;

/**
 * Opens a Taobao item: in the Taobao app when it is installed, else its web page in the in-app
 * browser.
 */
public class TaobaoUtils {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    public static boolean isTaobaoAppInstalled() {
        try {
            MLApplication.getInstance().getPackageManager().getPackageInfo(TAOBAO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getTaobaoAppUrl(String itemId) {
        return "taobao://item.taobao.com/item.htm?id=" + itemId;
    }

    public static String getTaobaoPageUrl(String itemId) {
        return "https://item.taobao.com/item.htm?id=" + itemId;
    }

    /** False when no app takes the address. */
    public static boolean jumpToTaobao(Activity activity, String appUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Shows the item with this auction id, in the app if possible. */
    public static void sdkShowItemDetail(Activity activity, String auctionId) {
        if (isTaobaoAppInstalled() && jumpToTaobao(activity, getTaobaoAppUrl(auctionId))) {
            return;
        }
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("KEY_URL", getTaobaoPageUrl(auctionId));
        activity.startActivity(intent);
    }
}
