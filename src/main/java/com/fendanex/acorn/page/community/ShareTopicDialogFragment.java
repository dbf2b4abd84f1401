/*
 * Shows a full-screen share menu for a community topic or topic group, and sends the chosen share
 * to WeChat, WeChat Moments, Sina Weibo or the clipboard. The constructor stores the topic data,
 * reads a URL template from the "shared" preferences and prepares image settings. onCreateDialog
 * inflates the menu and routes every tap to one click listener. That listener picks a cover
 * bitmap, fills the template's {id}, {width} and {source} placeholders, and dispatches on the
 * tapped view's id, dismissing the dialog on a backdrop tap.
 */
package com.fendanex.acorn.page.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.page.share.ShareSinaWeiboTransprentActivity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareTopicDialogFragment extends BaseDialogStub {

    /**
     * Defaults to GROUP, so an instance made with the no-arg constructor keeps the group behaviour
     * and the group page name.
     */
    private ShareType   shareType   = ShareType.GROUP;
    private com.azu.bitmapworker.core.BitmapDisplayConfig displayConfig;
    private String shareUrlTemplate;
    private View contentView;
    private String shareTitle;
    private String shareDesc;
    private Bitmap coverBitmap;
    private String coverData;
    private long topicId;

    public static enum ShareType {
        GROUP, TOPIC
    }

    public ShareTopicDialogFragment(long topicId, Activity activity, String title, String picUrl, String desc, ShareType shareType) {

        this.topicId = topicId;
        this.shareTitle = title;
        this.coverData = picUrl;
        this.shareDesc = desc;
        this.shareType = shareType;

        ImageConfigs.initBitmapWorker();

        // The preference key and the fallback template both follow the share type, so a stored
        // template replaces the built-in one for that type only.
        String key = shareType == ShareType.GROUP ? "topicGroupUrl" : "topicUrl";
        String default_url;
        if (ShareType.GROUP == shareType) {
            default_url = "http://share.example/community/topicGroup/{id}/{width}?source={source}";
        } else {
            default_url = "http://share.example/community/topic/{id}/{width}?source={source}";
        }
        SharedPreferences preferences = activity.getSharedPreferences("shared",Context.MODE_PRIVATE);
        shareUrlTemplate = preferences.getString(key, default_url);


        // Image settings of 100 by 100 pixels in RGB_565, with placeholders for loading and load
        // failure; both drawables must be bitmap drawables or the casts throw.
        displayConfig = new CustomDisplayConfig();
        displayConfig.setBitmapWidth(100);
        displayConfig.setBitmapHeight(100);
        displayConfig.setLoadingDrawable((BitmapDrawable) MLApplication.getInstance().getResources().getDrawable(R.drawable.topic_share_loading));
        displayConfig.setLoadfailDrawable((BitmapDrawable) MLApplication.getInstance().getResources().getDrawable(R.drawable.topic_share_load_fail));
        displayConfig.bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Leaves every field but shareType at its default; only the other constructor sets the share
     * data, the URL template and the image settings.
     */
    public ShareTopicDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When this flag is set, the share menu is not built and the base class supplies the
        // dialog.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.share_top_menu, null);
        contentView.findViewById(R.id.shareCopyLayout).setOnClickListener(clickListener);
        contentView.findViewById(R.id.shareWeiXinLayout).setOnClickListener(clickListener);
        contentView.findViewById(R.id.shareWeiXinFriendLayout).setOnClickListener(clickListener);
        contentView.findViewById(R.id.shareWeiboLayout).setOnClickListener(clickListener);
        // The root view gets the same listener; its id matches no share item, so a tap outside the
        // items falls through to dismiss().
        contentView.setOnClickListener(clickListener);
        final Dialog dialog = new Dialog(getActivity());

        // The fullscreen flag, transparent window and decor, zero padding and match-parent layout
        // let the menu cover the whole screen, so its root acts as the tap-to-close backdrop.
        dialog.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (ShareTopicDialogFragment.this.shareType == ShareType.GROUP) {

                // Use the cached group cover: memory first, then disk
                if (ShareTopicDialogFragment.this.coverBitmap == null) {
                    // coverBitmap is kept across clicks, so once a cover is found the caches are
                    // not queried again.
                    coverBitmap = ImageConfigs.getBitmapFromMemory(ShareTopicDialogFragment.this.coverData, ImageConfigs
                            .getTopicGroupCoverBitmapConfig());
                }

                if (ShareTopicDialogFragment.this.coverBitmap == null) {
                    coverBitmap = ImageConfigs.getBitmapFromDisk(ShareTopicDialogFragment.this.coverData, ImageConfigs
                            .getTopicGroupCoverBitmapConfig());
                }
            } else {
                // Topics always share the app logo, and it is fetched again on each click.
                coverBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.logo)).getBitmap();
            }

            // Every item click passes this check; backdrop taps skip it. While no group cover is
            // cached, an item click only shows the toast and the dialog stays open.
            if (coverBitmap == null && v != contentView) {
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }

            String shareUrl = shareUrlTemplate.replace("{id}", "" + topicId);
            shareUrl = shareUrl.replace("{width}", String.valueOf(MLApplication.screenWidth));
            if (v.getId() == R.id.shareWeiXinLayout) {
                shareUrl = shareUrl.replace("{source}", "weixin");
                ShareUtils.ShareWebPageToWeixin(mParentAct, coverBitmap, shareTitle, shareDesc, shareUrl);
            } else if (v.getId() == R.id.shareWeiXinFriendLayout) {
                shareUrl = shareUrl.replace("{source}", "weixin");
                ShareUtils.ShareWebPageToWeixinFriendGroup(mParentAct, coverBitmap, shareTitle, shareDesc, shareUrl);
            } else if (v.getId() == R.id.shareWeiboLayout) {
                shareUrl = shareUrl.replace("{source}", "weibo");
                // Weibo receives the cover's source string instead of the bitmap, tagged by
                // coverType, along with the filled URL; this dialog itself stays open.
                Intent intent = new Intent(mParentAct, ShareSinaWeiboTransprentActivity.class);
                if (shareType == ShareType.GROUP) {
                    intent.putExtra("coverType", ShareSinaWeiboTransprentActivity.CoverType.TOPIC_GROUP);
                } else {
                    intent.putExtra("coverType", ShareSinaWeiboTransprentActivity.CoverType.TOPIC);
                }
                intent.putExtra("coverData", coverData);
                intent.putExtra("id", topicId);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareTitle", shareTitle);
                intent.putExtra("shareDesc", shareDesc);
                startActivity(intent);
            } else if (v.getId() == R.id.shareCopyLayout) {
                shareUrl = shareUrl.replace("{source}", "text_link");
                SystemUtils.copyToClipboard(mParentAct, shareTitle + ":" + shareUrl);
            } else {
                dismiss();
            }
        }
    };

    @Override
    public String getUmengPageName() {
        // Returns one of two fixed page names, chosen by shareType.
        return ShareType.GROUP == shareType ? "话题组分享" : "话题分享";
    }

}
