// Stand-in for the Umeng update SDK (com.umeng.update, a closed service SDK): there is no update
// service, so every check answers "no update" (status 1) on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateResponse none = new UpdateResponse();
                none.hasUpdate = false;
                l.onUpdateReturned(UpdateStatus.No, none);
            }
        });
    }
}
