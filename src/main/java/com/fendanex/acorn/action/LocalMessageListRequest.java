package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;

/**
 * The fallback when the session list cannot be loaded (4004): the first page last loaded by
 * MessageListRequest (kept in memory), or an empty list; the object slot is false (no more pages).
 */
public class LocalMessageListRequest implements HttpOperation {

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        return new HttpResponse(bundle, MessageListRequest.cachedFirstPage(), false);
    }

    @Override
    public int getActionId() {
        return 4004;
    }
}
