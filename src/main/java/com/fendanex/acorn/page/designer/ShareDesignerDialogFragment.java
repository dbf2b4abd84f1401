/*
 * Shows a full-screen transparent dialog that shares one designer's page through ShareUtils or
 * copies its link. The one-arg constructor stores the designer and reads a URL template from the
 * "shared" preferences. onCreateDialog inflates the share card and sends the four buttons and the
 * background to a single click listener. On a button tap the listener finds an avatar bitmap,
 * fills the template with the designer id and passes bitmap, title, description and URL on. A tap
 * on the background dismisses the dialog.
 */
package com.fendanex.acorn.page.designer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareDesignerDialogFragment extends BaseDialogStub {

    private DesignerEntity designer;
    private View contentView;
    private Bitmap avatarBitmap;
    private String shareUrl;

    /**
     * This leaves designer and shareUrl null, but the button path reads both, so sharing depends
     * on the one-arg constructor.
     */
    public ShareDesignerDialogFragment() {
    }

    public ShareDesignerDialogFragment(DesignerEntity designer) {
        this.designer = designer;
        // The template is read once, at construction, from the stored "StoreShareUrl" value. If
        // that value is absent it falls back to the built-in default with its {storeId}
        // placeholder.
        this.shareUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("StoreShareUrl", "http://www.share-host.example/store/{storeId}") ;
    }

    /**
     * One listener serves the background view and all four buttons. It tells them apart first by
     * view identity and then by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == contentView) {
                ShareDesignerDialogFragment.this.dismiss();
            } else { 

                // After the first hit the avatar stays in avatarBitmap, so later taps skip both
                // lookups. The disk cache is tried first, then the memory cache with a different
                // bitmap config.
                if (avatarBitmap == null) {
                    avatarBitmap = ImageDisplayConfigs.getBitmapFromDisk(designer.getAvatar(),
                            ImageDisplayConfigs.getAvatarMiddleBitmapConfig());

                }
                if (avatarBitmap == null) {
                    avatarBitmap = ImageDisplayConfigs.getBitmapFromMemory(designer.getAvatar(),
                            ImageDisplayConfigs.getAvatarBitmapConfig());

                }
                // If neither cache has the image yet, the tap only shows a wait message and
                // nothing is shared, so the user has to tap again.
                if (avatarBitmap == null) {
                    Toast.makeText(ShareDesignerDialogFragment.this.mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Each {storeId} in the template is replaced with the designer id; for
                    // example, id 42 on the default template gives .../store/42.
                    String url = shareUrl.replace("{storeId}",  designer.getId() + "");
                    String title = designer.getTitle();
                    String desc = designer.getDescription();

                    if (v.getId() == R.id.btn_share_wx) {
                        ShareUtils.ShareWebPageToWeixin(ShareDesignerDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_wx_friend) {
                        ShareUtils.ShareWebPageToWeixinFriendGroup(ShareDesignerDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_sina_weibo) {
                        ShareUtils.ShareWebPageToWeixinFavorite(ShareDesignerDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_copy_link) {
                        // Copy link puts "title:url" on the clipboard, for example
                        // "Studio:.../store/42".
                        SystemUtils.copyToClipboard(ShareDesignerDialogFragment.this.mParentAct, title + ":" + url);

                    }
                }


            }

        }
    };


    @Override
    public String getUmengPageName() {
        return "分享店铺";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, the base class supplies the
        // dialog and none of the views or listeners below are created.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

       
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.layout_share_name_card, null);
        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);

        // The root view gets the listener too, so taps outside the buttons reach it and dismiss
        // the dialog.
        contentView.setOnClickListener(clickListener);

        
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes();
        dialog.setContentView(contentView);
        // The transparent window and decor backgrounds, together with zero padding, leave only the
        // inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Filling the whole window lets the root view cover the screen, which is how background
        // taps reach the dismiss branch.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }


}
