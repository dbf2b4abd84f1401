/*
 * Shows a full-screen, transparent dialog for sharing one goods item, either by copying its link
 * or through three web-page share calls in ShareUtils. The two-argument constructor stores the
 * item and reads a link template from SharedPreferences, onCreateDialog builds the view, and one
 * listener serves every button and the background. Each action first needs the item's cover bitmap
 * from the image caches, which is then kept in a field for later taps.
 */
package com.fendanex.acorn.page.designer.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareGoodsParkDialogFragment extends BaseDialogStub {

    private View contentView;
    private Bitmap bitmap;
    private GoodsSparkEntity goods;
    private String shareUrl;

    /**
     * Leaves goods and shareUrl null; only the two-argument constructor sets them.
     */
    public ShareGoodsParkDialogFragment() {

    }

    public ShareGoodsParkDialogFragment(GoodsSparkEntity goods, Activity context) {
        this.goods = goods;
        // The template is read from the "shared" preferences under StoreShareUrl, with a built-in
        // default; it needs a {storeId} token for the id to appear in the link.
        shareUrl = context.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("StoreShareUrl", "http://www.shop.example/store/{storeId}");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;
        // After a system-kill recreation the base class's default dialog is returned, with none of
        // this layout or listener wiring.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            contentView = inflater.inflate(R.layout.layout_share_name_card, null);
            (contentView.findViewById(R.id.btn_share_copy_link)).setOnClickListener(clickListener);
            (contentView.findViewById(R.id.btn_share_wx)).setOnClickListener(clickListener);
            (contentView.findViewById(R.id.btn_share_wx_friend)).setOnClickListener(clickListener);
            (contentView.findViewById(R.id.btn_share_sina_weibo)).setOnClickListener(clickListener);
            // The root view uses the same listener, so a tap on it outside the buttons dismisses
            // the dialog.
            contentView.setOnClickListener(clickListener);

            dialog = new Dialog(getActivity());
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dialog.setContentView(contentView);
            // Transparent window and decor backgrounds, zero padding and MATCH_PARENT size let the
            // inflated layout fill the whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public String getUmengPageName() {
        return "分享店铺";
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == contentView) {
                dismiss();
                return;
            }

            // Tries the disk cache with the middle avatar config, then the memory cache with the
            // avatar config; once found, the bitmap is kept so later taps skip both lookups.
            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromDisk(goods.getSparkCoverImgUrl(), ImageDisplayConfigs.getAvatarMiddleBitmapConfig());
            }
            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(goods.getSparkCoverImgUrl(), ImageDisplayConfigs.getAvatarBitmapConfig());
            }

            // Without a bitmap every button, copy-link included, only shows a loading toast and
            // does nothing else.
            if (bitmap == null) {
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each {storeId} is replaced by the item id, so id 42 turns "/store/{storeId}" into
            // "/store/42".
            String url = shareUrl.replace("{storeId}", goods.getId() + "");
            String content = goods.getContent();

            // Each share call gets the bitmap, an empty string, the item's content and the link.
            if (v.getId() == R.id.btn_share_wx) {
                //微信
                ShareUtils.ShareWebPageToWeixin(
                        mParentAct,
                        bitmap,
                        "",
                        content,
                        url
                );
            } else if (v.getId() == R.id.btn_share_wx_friend) {
                //微信朋友圈
                ShareUtils.ShareWebPageToWeixinFriendGroup(
                        mParentAct,
                        bitmap,
                        "",
                        content,
                        url
                );
            } else if (v.getId() == R.id.btn_share_sina_weibo) {
                //微信收藏
                ShareUtils.ShareWebPageToWeixinFavorite(
                        mParentAct,
                        bitmap,
                        "",
                        content,
                        url
                );
            } else if (v.getId() == R.id.btn_share_copy_link) {
                //复制链接
                SystemUtils.copyToClipboard(mParentAct, url);
            }
        }
    };
}
