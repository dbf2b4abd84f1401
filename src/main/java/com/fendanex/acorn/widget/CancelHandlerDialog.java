/*
 * Dialog whose cancel is handed to an optional CancelHandler instead of the usual Dialog cancel.
 */
package com.fendanex.acorn.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class CancelHandlerDialog extends Dialog {

    public interface CancelHandler {
        void cancel();
    }

    private CancelHandler mCancelHandler;

    public CancelHandlerDialog(Context context) {
        super(context);
    }

    public CancelHandlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CancelHandlerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCancelHandler(CancelHandler handler) {
        mCancelHandler = handler;
    }

    @Override
    public void cancel() {
        // super.cancel is not called, so the dialog stays open unless the handler closes it; with
        // no handler, cancelling does nothing.
        if(null != mCancelHandler) {
            mCancelHandler.cancel();
        }
    }

}
