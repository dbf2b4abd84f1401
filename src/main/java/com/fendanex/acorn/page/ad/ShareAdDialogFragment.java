/*
 * Shows a full-screen, transparent share sheet for one ad and sends its title, description, logo
 * bitmap and a tagged share URL to WeChat targets or to the clipboard. The five-argument
 * constructor captures the ad fields and appends the app suffix to the share URL. The no-argument
 * one leaves them unset, so a recreated instance falls back to the base dialog. The logo is
 * fetched from memory and disk caches on the first click and kept for later clicks, and share
 * actions wait until it is found.
 */
package com.fendanex.acorn.page.ad;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.azu.bitmapworker.core.DisplayConfig;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareAdDialogFragment extends BaseDialogStub {

    private View contentView;

    private long adId;
    private String title;
    private String logUrl;
    private String desc;
    private String shareUrl;

    private DisplayConfig displayConfig;
    /**
     * Logo sent with shares; once a click finds it, later clicks reuse it and skip the cache
     * lookups.
     */
    private Bitmap bitmap;

    public ShareAdDialogFragment() {
    }

    public ShareAdDialogFragment(long adId, String title, String shareUrl, String logUrl, String desc) {
        this.adId = adId;
        this.title = title;
        this.logUrl = logUrl;
        this.desc = desc;

        this.shareUrl = shareUrl + "/" + MLApplication.urlSuffix;

        // Logo display settings: 100 by 100 pixels in RGB_565, with the default drawable while
        // loading and the error drawable on failure.
        displayConfig = new CustomDisplayConfig();
        displayConfig.setBitmapWidth(100);
        displayConfig.setBitmapHeight(100);
        displayConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources().getDrawable(R.drawable.pic_default));
        displayConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources().getDrawable(R.drawable.pic_error));
        displayConfig.bitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // Android recreates fragments through the no-argument constructor, which leaves the ad
        // fields unset, so the base dialog is returned instead of the share layout.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_share_name_card, null);

            contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
            contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
            contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
            contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);
            // The root view uses the same listener; a tap on it matches no button id, falls to the
            // last branch and dismisses the sheet.
            contentView.setOnClickListener(clickListener);

            dialog = new Dialog(getActivity());
            // Full-screen flag, transparent window and decor, zero padding and MATCH_PARENT layout
            // make the inflated layout fill the whole screen without a dialog frame.
            dialog.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            dialog.setContentView(contentView);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView()
                    .setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
        return dialog;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Lookup order: memory, then disk with the ad bitmap config, then memory, then disk
            // with a null config. The first non-null result wins and is kept in bitmap.
            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(logUrl, ImageDisplayConfigs.getAdBitmapConfig());
            }

            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromDisk(logUrl, ImageDisplayConfigs.getAdBitmapConfig());
            }

            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(logUrl, null);
            }

            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromDisk(logUrl, null);
            }

            if (bitmap == null && v != contentView && v.getId() != R.id.btn_share_copy_link) {
                // With no logo found yet, no share action runs; copy-link and closing still work.
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
            } else if (v.getId() == R.id.btn_share_wx) {
                String shareUrl = ShareAdDialogFragment.this.shareUrl + "?source=weixin";
                ShareUtils.ShareWebPageToWeixin(
                        mParentAct, bitmap, title,
                        desc, shareUrl);
            } else if (v.getId() == R.id.btn_share_wx_friend) {
                String shareUrl = ShareAdDialogFragment.this.shareUrl + "?source=weixin";
                ShareUtils.ShareWebPageToWeixinFriendGroup(
                        mParentAct, bitmap, title,
                        desc, shareUrl);
            } else if (v.getId() == R.id.btn_share_sina_weibo) {
                String shareUrl = ShareAdDialogFragment.this.shareUrl + "?source=weixin";
                ShareUtils.ShareWebPageToWeixinFavorite(mParentAct, bitmap, title,
                        desc, shareUrl);
            } else if (v.getId() == R.id.btn_share_copy_link) {
                String shareUrl = ShareAdDialogFragment.this.shareUrl + "?source=text_link";
                SystemUtils.copyToClipboard(mParentAct,
                        title + ":" + shareUrl);
            } else {
                dismiss();
            }

        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // Guards only this instance: a second show on the same object while its dialog is visible
        // is ignored.
        if (getDialog() == null || !getDialog().isShowing()) {
            super.show(manager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return "分享广告";
    }

}
