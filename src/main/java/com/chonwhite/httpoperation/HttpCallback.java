package com.chonwhite.httpoperation;

import android.os.Bundle;

import java.io.IOException;

/**
 * Receives the outcome of one request on the main thread: exactly one of the methods below is
 * called, with the operation's action id and the request's bundle.
 */
public interface HttpCallback {
    /** Progress of a request; the manager does not report progress. */
    void onStateChanged(long actionId, Bundle bundle, int state, Object data);

    /** The operation's result. */
    void onResult(long actionId, Bundle bundle, HttpResponse response);

    /** The server refused the call: the facade's declared exception, its code and message. */
    void onNotOkay(long actionId, Bundle bundle, int status, String message);

    /** The server could not be reached or the transfer broke off. */
    void onError(long actionId, Bundle bundle, IOException e);

    /** Any other failure of the operation. */
    void onError(long actionId, Bundle bundle, Exception e);
}
