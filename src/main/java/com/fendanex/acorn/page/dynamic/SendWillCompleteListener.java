package com.fendanex.acorn.page.dynamic;

/**
 * Told by a sending action when only its last step is left (the pictures are uploaded, the post
 * itself goes next); called on the worker thread.
 */
public interface SendWillCompleteListener {
    void onWillComplete();
}
