package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.entity.MessageEntity;

import java.util.ArrayList;

/**
 * The fallback when a chat's first page cannot be loaded (4002): the newest page last loaded for
 * the session that was just asked for (kept in memory by MessageListNetAction), oldest first, or
 * an empty list; the object slot is false (no older pages to pull).
 */
public class MessageListDbAction implements HttpOperation {

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        ArrayList<MessageEntity> cached = MessageListNetAction.cachedNewestPage();
        return new HttpResponse(bundle, cached, false);
    }

    @Override
    public int getActionId() {
        return 4002;
    }
}
