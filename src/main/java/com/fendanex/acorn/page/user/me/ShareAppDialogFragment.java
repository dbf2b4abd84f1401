/*
 * Builds a full-screen, transparent dialog from the shared share layout. Its buttons send one
 * fixed recommendation text to a WeChat chat, the WeChat timeline or the clipboard. A single
 * listener serves three buttons and the root view. It acts on the tapped button's id and then
 * always closes the dialog.
 */
package com.fendanex.acorn.page.user.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

/**
 * Recommends the app (settings → share the app): as text to a WeChat chat or the WeChat timeline,
 * or copied as a link. Built like the other share dialogs (layout_share_name_card).
 */
public class ShareAppDialogFragment extends BaseDialogStub {

    private static final String APP_URL = "http://www.service.example/";
    /**
     * The text embeds the link, so the same string serves the chat, timeline and clipboard
     * actions.
     */
    private static final String APP_TEXT = "推荐你用 Example 找设计师、看装修案例：" + APP_URL;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When recreateWhenKilledBySystem is set, the base class's dialog is returned and none of
        // the share views below are built.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Inflated with a null parent because the dialog's window becomes its parent through
        // setContentView.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_name_card, null);
        dialogView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        // a text has no Weibo share in ShareUtils
        dialogView.findViewById(R.id.btn_share_sina_weibo).setVisibility(View.GONE);
        // The root also gets the listener. A tap outside the buttons matches no id in onClick, so
        // it only dismisses.
        dialogView.setOnClickListener(clickListener);
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.setContentView(dialogView);
        // The transparent background, zero decor padding and MATCH_PARENT size together leave only
        // the share layout visible across the whole screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_share_wx) {
                ShareUtils.ShareToWeixin(mParentAct, APP_TEXT);
            } else if (v.getId() == R.id.btn_share_wx_friend) {
                ShareUtils.ShareAppTextToWeixin(mParentAct, APP_TEXT);
            } else if (v.getId() == R.id.btn_share_copy_link) {
                SystemUtils.copyToClipboard(mParentAct, APP_TEXT);
            }
            // Runs after every tap, including the root's. The state-loss variant does not throw
            // when the tap arrives after the activity has saved its state.
            dismissAllowingStateLoss();
        }
    };

    @Override
    public String getUmengPageName() {
        // Name under which this dialog is reported as a page to analytics.
        return "分享应用";
    }
}
