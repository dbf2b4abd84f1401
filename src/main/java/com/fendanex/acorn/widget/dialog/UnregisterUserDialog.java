/*
 * Fixed account-deregistration confirmation built on TipDialog, with its own layout, title,
 * message and button labels.
 */
package com.fendanex.acorn.widget.dialog;

import android.content.Context;

import com.fendanex.acorn.R;

public class UnregisterUserDialog extends TipDialog {
    public UnregisterUserDialog(Context context, OnDialogButtonClickListener listener) {
        super(context, R.layout.layout_dialog_unregister, "确定注销？", "账号注销后不可恢复", "确定", "再想想", listener);
    }
}
