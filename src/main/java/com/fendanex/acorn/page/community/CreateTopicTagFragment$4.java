package com.fendanex.acorn.page.community;

import android.os.Handler;
import android.os.Message;

/**
 * Receives upload progress for the loading dialog. A "count" of 45 is shown as "45%".
 */
final class CreateTopicTagFragment$4 extends Handler {
    private CreateTopicTagFragment fragment;

    CreateTopicTagFragment$4(CreateTopicTagFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int count = message.getData().getInt("count");
        this.fragment.loadingDialog.setLoadingText(String.format("%d%%",new Object[] { Integer.valueOf(count)}));
    }
}
