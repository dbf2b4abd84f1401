// Stand-in for the old Sina Weibo share SDK (com.sina.weibo.sdk v3, which no registry serves): the app's Weibo key, redirect URL and scope (not used: nothing reaches Weibo).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
