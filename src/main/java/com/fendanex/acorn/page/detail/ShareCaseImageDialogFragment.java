/*
 * Shows the same full-screen share dialog as the case dialog, but for one case image. A per-image
 * link built from a stored template goes to one of three share helpers or the clipboard, together
 * with the title (optionally suffixed with the image's index), the description and the image
 * bitmap. Either constructor copies the image fields out of its source and reads the template, and
 * onCreateDialog wires one listener to the four buttons and the root view. Each action runs in its
 * own try, logging a failure and dismissing without state checks, and no tracking calls are made.
 */
package com.fendanex.acorn.page.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.instabug.library.logging.InstabugLog;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareCaseImageDialogFragment extends BaseDialogStub {

    /**
     * Template from the "shared" preferences key AcornCaseImageShareUrl, defaulting to one with a
     * {dcimageid} placeholder.
     */
    private String shareUrl;

    private String imageUrl;
    private String desc;
    private String title;
    private long imageId;
    /**
     * Used only for the title suffix; 0 means no suffix.
     */
    private int imageIndex;

    private View contentView;

    /**
     * Null until a click finds the image in the memory cache by imageUrl, then reused for later
     * clicks.
     */
    private Bitmap bitmap;

    private boolean saved;

    public ShareCaseImageDialogFragment() {

    }

    /**
     * This constructor takes an explicit index, so the shared title can name the image's position.
     */
    public ShareCaseImageDialogFragment(CaseImageData.ShareCaseImageInfo info, Activity act, int imageIndex) {
        imageUrl = info.imageUrl;
        desc = info.desc;
        imageId = info.imageId;
        title = info.title;
        shareUrl = act.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("AcornCaseImageShareUrl",
            "https://www.app.example/decocaseimage/{dcimageid}");

        this.imageIndex = imageIndex;
    }

    public ShareCaseImageDialogFragment(CaseImageEntity imageEntity, String caseTitle, Activity act) {
        imageUrl = imageEntity.getImageUrl();
        desc = imageEntity.getDesc();
        imageId = imageEntity.getId();
        title = caseTitle;
        shareUrl = act.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("AcornCaseImageShareUrl",
            "https://www.app.example/decocaseimage/{dcimageid}");
        // Index 0 suppresses the title suffix for images built through this constructor.
        imageIndex = 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the inherited recreate flag set, the base dialog is returned and no share listener
        // is attached.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_name_card, null);

        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);
        // The root view's clicks carry no button id and so reach the final dismiss branch.
        contentView.setOnClickListener(clickListener);

        Dialog dlg = new Dialog(getActivity());
        System.out.println("window dialog: " + dlg.getWindow());
        dlg.getWindow().getAttributes();
        dlg.setContentView(contentView);

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dlg.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return dlg;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same cache-only lookup as the case dialog: share clicks are blocked with a toast
            // until the image is in memory; copy-link and the backdrop still work.
            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(imageUrl, null);
            }

            if (bitmap == null && v != contentView && v.getId() != R.id.btn_share_copy_link) {
                // The toast uses the application instance as its context rather than the parent
                // activity.
                Toast.makeText(MLApplication.getInstance(), "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: imageId 7 turns "{dcimageid}" into "7"; the default template has no
            // {source}, so the per-branch replace leaves it unchanged.
            String caseImageShareUrl = shareUrl.replace("{dcimageid}", "" + imageId);

            String shareTitle = title;
            // Example: title "Kitchen" with index 3 becomes "Kitchen图-3", while index 0 keeps
            // "Kitchen".
            if (imageIndex > 0) {
                shareTitle = shareTitle + "图-" + imageIndex;
            }
            if (v.getId() == R.id.btn_share_wx) {
                String shareUrl = caseImageShareUrl.replace("{source}", "weixin");
                try {
                    // A failure in a share helper is logged and closes the dialog with
                    // dismissAllowingStateLoss, which skips the saved-state check; on success the
                    // dialog stays open.
                    ShareUtils.ShareCaseWebPageToWeixin(mParentAct, bitmap, shareTitle, desc, shareUrl, imageId);
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }

            } else if (v.getId() == R.id.btn_share_wx_friend) {
                String shareUrl = caseImageShareUrl.replace("{source}", "weixin");
                try {
                    ShareUtils.ShareCaseWebPageToWeixinFriendGroup(mParentAct, bitmap, shareTitle, desc, shareUrl,
                        imageId);
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }
            } else if (v.getId() == R.id.btn_share_sina_weibo) {
                String shareUrl = caseImageShareUrl.replace("{source}", "weixin");
                try {
                    ShareUtils.ShareCaseWebPageToWeixinFavorite(mParentAct, bitmap, shareTitle, desc, shareUrl, imageId);
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }

            } else if (v.getId() == R.id.btn_share_copy_link) {
                String shareUrl = caseImageShareUrl.replace("{source}", "text_link");
                try {
                    // Copies "title:url" using the plain title, without the index suffix that the
                    // share branches use.
                    SystemUtils.copyToClipboard(mParentAct, title + ":" + shareUrl);
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }

            } else {
                try {
                    // dismiss can throw after state has been saved; the fallback logs this and
                    // dismisses without that check.
                    dismiss();
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }

            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saved = true;
    }

    @Override
    public String getUmengPageName() {
        return "分享案例图片";
    }
}
