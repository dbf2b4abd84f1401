package com.chonwhite.httpoperation;

import com.chonwhite.httpoperation.operation.HttpOperation;

/**
 * An operation that carries its own listener. The listener may be set after the task was handed to
 * {@link HttpRequestManager#request(HttpTask)}: it is read when the outcome is delivered.
 */
public abstract class HttpTask implements HttpOperation {
    private volatile HttpCallback listener;

    public void setOperationListener(HttpCallback listener) {
        this.listener = listener;
    }

    HttpCallback getOperationListener() {
        return listener;
    }
}
