/*
 * A full-screen dialog with share buttons for a subject page. The constructor takes the title,
 * description, share URL and image URL, and adds the screen width as a last path segment of the
 * share URL. onCreateDialog inflates the button layout and sends every button click, and clicks on
 * the dialog's own root view, to one listener. That listener finds the header image bitmap in the
 * memory or disk image cache, uses it as the thumbnail for the three image-share buttons, copies a
 * text link for the copy button, and dismisses the dialog for taps on the root view.
 */
package com.fendanex.acorn.page.collection.home.subject;

import android.app.Activity;
import android.app.Dialog;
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

import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.core.DisplayConfig;
import com.instabug.library.logging.InstabugLog;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareSubjectDialogFragment extends BaseDialogStub {
    private long subjectId;
    private String title;
    private String description;
    private String shareUrl;
    private String imageUrl;
    private BitmapWorker bitmapWorker;

    private DisplayConfig displayConfig;

    private View dialogView;

    private Bitmap bitmap;

    public ShareSubjectDialogFragment() {
    }

    public ShareSubjectDialogFragment(long subjectId, Activity parentAct, String title, String shareUrl, String imgUrl, String description) {
        this.subjectId = subjectId;
        this.title = title;
        this.imageUrl = imgUrl;
        this.description = description;
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        this.shareUrl = shareUrl + "/" + MLApplication.screenWidth;

        displayConfig=new CustomDisplayConfig();
        displayConfig.setBitmapWidth(100);//int bitmapWidth
        displayConfig.setBitmapHeight(100);//int bitmapHeight
        displayConfig.setLoadingDrawable(((BitmapDrawable)MLApplication.getInstance().
                getResources().getDrawable(R.drawable.pic_default)));
        displayConfig.setLoadfailDrawable(((BitmapDrawable)MLApplication.getInstance().
                getResources().getDrawable(R.drawable.pic_error)));
        displayConfig.bitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After the system recreates the fragment the constructor fields are empty, so the base
        // dialog is returned instead of the share layout.
        if(recreateWhenKilledBySystem){
            return super.onCreateDialog(savedInstanceState);
        } else {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_name_card, null);
            final View btnCopy = dialogView.findViewById(R.id.btn_share_copy_link);
            btnCopy.setOnClickListener(clickListener);
            dialogView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
            dialogView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
            dialogView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);

            // Clicks on the root that fall outside the buttons reach the listener with v equal to
            // dialogView and end up in the dismiss branch.
            dialogView.setOnClickListener(clickListener);
            Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            dialog.setContentView(dialogView);
            // The transparent background, zero decor padding and MATCH_PARENT layout let the
            // inflated view cover the whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return dialog;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // The bitmap is kept in a field, so once found, later clicks skip both cache lookups.
            // The lookup uses the header image URL with the same screen-width config that
            // SubjectDetailFragment uses when it loads that image.
            if(bitmap == null){
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(imageUrl, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
            }

            if(bitmap == null){
                bitmap = ImageDisplayConfigs.getBitmapFromDisk(imageUrl, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
            }

            // Only the image-share buttons need the bitmap; the copy-link button and taps on the
            // root view go on even while it is still missing.
            if(bitmap == null && v != dialogView && v.getId() != R.id.btn_share_copy_link){
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }

            if (v.getId()==R.id.btn_share_wx){
                String urlG = shareUrl+"?source=weixin";
                ShareUtils.ShareWebPageToWeixin(mParentAct, bitmap, title, description, urlG);
            } else if (v.getId()==R.id.btn_share_wx_friend){
                String urlF = shareUrl+"?source=weixin";
                ShareUtils.ShareWebPageToWeixinFriendGroup(mParentAct, bitmap, title, description, urlF);
            } else if (v.getId()==R.id.btn_share_sina_weibo){
                String urlF = shareUrl+"?source=weixin";
                ShareUtils.ShareWebPageToWeixinFavorite(mParentAct, bitmap, title, description, urlF);
            } else if (v.getId()==R.id.btn_share_copy_link){
                String urlF = shareUrl+"?source=text_link";
                SystemUtils.copyToClipboard(mParentAct, title+":"+urlF);
            } else {
                // If dismiss throws, the error is logged and dismissAllowingStateLoss closes the
                // dialog instead.
                try {
                    dismiss();
                } catch (Exception e) {
                    InstabugLog.e("share err: "+e.toString());
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return "分享专题";
    }

}
