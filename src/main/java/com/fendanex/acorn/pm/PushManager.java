package com.fendanex.acorn.pm;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.MiPushUtils;

/**
 * Turns the account's message pushes on this device on or off: pushes address the account under
 * the push account saved at login ("mi_push_user_account"), so it is bound or unbound here.
 */
public class PushManager {

    public static void enablePush(boolean enable) {
        Context context = MLApplication.getInstance();
        SharedPreferences sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        String account = sp.getString("mi_push_user_account", "");
        if (enable) {
            MiPushUtils.setUserAccount(context, account);
        } else {
            MiPushUtils.unsetUserAccount(context, account);
        }
    }
}
