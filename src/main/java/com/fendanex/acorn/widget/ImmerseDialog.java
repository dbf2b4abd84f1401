/*
 * Shows a dialog with a transparent window background and a transparent status bar that the
 * content lays out behind, with light-status-bar styling. show() wraps the platform show with the
 * not-focusable flag, applies the style through setDialogWindowStyle and setActivityWindowStyle,
 * and then makes the window focusable again.
 */
package com.fendanex.acorn.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmerseDialog extends Dialog {

    public ImmerseDialog(Context context) {
        super(context);
    }

    public ImmerseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ImmerseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // The window is shown non-focusable and becomes focusable only after styling.
        // setDialogWindowStyle sets the same flag again, so the clear at the end has to stay
        // last.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        super.show();

        setDialogWindowStyle(getWindow());

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setDialogWindowStyle(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            setActivityWindowStyle(window);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setActivityWindowStyle(Window window) {
        if (window == null) return;

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // lay content out behind the status bar, with dark status bar icons
        View decorView = window.getDecorView();
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(visibility);

        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
