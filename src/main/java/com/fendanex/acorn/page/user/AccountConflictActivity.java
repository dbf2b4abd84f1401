/*
 * As soon as the activity is created, it shows a dialog saying the account is already logged in on
 * another device, with a single confirm button.
 */
package com.fendanex.acorn.page.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class AccountConflictActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("您的示例账号已经在其他设备上登录.")
                .setPositiveButton("确认",new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {

                               }
                           }
                ).show();
    }
}
