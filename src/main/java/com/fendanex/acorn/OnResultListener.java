package com.fendanex.acorn;

import android.os.Message;

/**
 * Receives a dialog's result; the chosen item travels in the message's obj.
 */
public interface OnResultListener {

    void onResult(Message msg);
}
