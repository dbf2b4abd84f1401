// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), a closed tracking SDK:
// a plain stand-in that records nothing and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }
}
