/*
 * Shows a two-button alert for the given version. Only the positive button acts; the negative
 * button and dismissal just close the alert.
 */
package com.fendanex.acorn.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fendanex.acorn.entity.AppVersionEntity;
import com.fendanex.acorn.util.SystemUtils;

/**
 * Offers a newer release: "update" opens its download address in the browser.
 */
public class UpdateDialogHelper {

    public static void showDialog(final Activity activity, final AppVersionEntity version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address is read from the version entity when the button is tapped.
                        // This code itself downloads and installs nothing.
                        SystemUtils.openBrowser(activity, version.getUpdateAddress());
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
