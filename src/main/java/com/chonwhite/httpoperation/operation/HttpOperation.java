package com.chonwhite.httpoperation.operation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;

/**
 * One request unit. {@link com.chonwhite.httpoperation.HttpRequestManager} runs {@link #operate}
 * off the main thread and delivers its outcome to the caller's callback on the main thread.
 * Local operations (database, disk cache) implement this directly; server calls extend the
 * facade bases in {@code operation.thrift}.
 */
public interface HttpOperation {
    HttpResponse operate(Bundle bundle) throws Exception;

    int getActionId();
}
