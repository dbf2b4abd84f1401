// Stand-in for the Umeng feedback SDK (com.umeng.fb, a closed service SDK): a feedback thread.
// sync() hands the user's pending replies back as sent (they stay in memory) and no developer
// replies, on the main thread.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> replyList);

        void onSendUserReply(List<Reply> replyList);
    }

    private final List<Reply> replies = new ArrayList<>();
    private final List<Reply> pending = new ArrayList<>();

    public synchronized void addUserReply(String content) {
        pending.add(new Reply(content));
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent;
        synchronized (this) {
            sent = new ArrayList<>(pending);
            replies.addAll(pending);
            pending.clear();
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(Collections.<DevReply>emptyList());
            }
        });
    }
}
