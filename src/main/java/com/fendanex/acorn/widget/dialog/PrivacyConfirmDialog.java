/*
 * Presents a privacy confirmation dialog on top of TipDialog. It uses a fixed layout, title and
 * two button labels, and its body is a WebView that loads a fixed page.
 */
package com.fendanex.acorn.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.fendanex.acorn.R;

public class PrivacyConfirmDialog extends TipDialog {

    public PrivacyConfirmDialog(Context context, OnDialogButtonClickListener cb) {
        // The message is empty; the dialog's body text comes from the web view.
        super(context, R.layout.layout_privacy_confirm_dialog, "\u6e29\u99a8\u63d0\u793a", "", "\u540c\u610f", "\u4e0d\u540c\u610f", cb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Neither an outside touch nor the back key closes it, so the user must press one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        WebView wv = (WebView) findViewById(R.id.web_view);

        wv.loadUrl("http://w.app-host.example/reg.html");
    }
}
