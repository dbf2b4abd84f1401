// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, a vendor jar no registry serves): no
// push service is reached; the device never gets a registration id (null), topics and the user
// account are only remembered in memory, and no notification is ever shown.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MiPushClient {
    private static final Set<String> topics = new LinkedHashSet<>();
    private static final Set<String> accounts = new LinkedHashSet<>();

    private MiPushClient() {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void clearNotification(Context context) {
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics);
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }

    public static synchronized void setUserAccount(Context context, String userAccount, String category) {
        accounts.add(userAccount);
    }

    public static synchronized void unsetUserAccount(Context context, String userAccount, String category) {
        accounts.remove(userAccount);
    }
}
