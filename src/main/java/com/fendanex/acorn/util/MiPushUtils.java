/*
 * Thin wrappers over the Mi Push client for topics and user accounts, plus a step that sends the
 * push registration to the server. Topic and account calls pass a null category; empty account
 * paths are skipped.
 */
package com.fendanex.acorn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpRequestManager;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.RegisterPushTokenAction;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 上传小米Push的Token
 */
public class MiPushUtils {
    /**
     * Leaves the device on exactly one topic: every current topic is unsubscribed, then replaceTag
     * is subscribed, even if it was already among them.
     */
    public static void replaceTopic(Context context, String replaceTag) {
        List<String> topics = MiPushClient.getAllTopic(context);
        for (int i = 0; i < topics.size(); i++) {
            MiPushClient.unsubscribe(context, topics.get(i), null);
        }
        MiPushClient.subscribe(context, replaceTag, null);
    }

    /**
     * Sends nothing unless both the upload URL and the app's login token are non-empty; the
     * request is built with the "shared" preferences and sent with no callback.
     */
    public static void uploadRegId(Context context, String uploadUrl) {
        SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        sp.getString("reg_push_token", "");
        if (!TextUtils.isEmpty(uploadUrl) && !TextUtils.isEmpty(MLApplication.token)) {
            RegisterPushTokenAction action = new RegisterPushTokenAction(uploadUrl, sp);
            HttpRequestManager.getInstance().request(action, null);
        }
    }

    /**
     * Empty or null paths are ignored here and in unsetUserAccount.
     */
    public static void setUserAccount(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            MiPushClient.setUserAccount(context, path, null);
        }

    }
    public static void unsetUserAccount(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            MiPushClient.unsetUserAccount(context, path, null);
        }

    }
}
