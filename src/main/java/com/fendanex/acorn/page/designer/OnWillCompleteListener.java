/*
 * Callback interface with a single no-argument method, onWillComplete.
 */
package com.fendanex.acorn.page.designer;

public interface OnWillCompleteListener {
    public void onWillComplete();
}
