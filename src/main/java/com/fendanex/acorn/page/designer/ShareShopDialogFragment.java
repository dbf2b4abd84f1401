/*
 * Shows a full-height transparent dialog for sharing one shop, using a bundled image rather than a
 * cached picture. The constructor stores the shop and reads the "ShopShareUrl" template.
 * onCreateDialog wires the four buttons and the background to one listener. A button tap fills
 * {shopId} with the shop id, uses the shop name as the title and its address as the description,
 * and sends them with the image to ShareUtils. The WeChat button shares a mini program rather than
 * a web page.
 */
package com.fendanex.acorn.page.designer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.fendanex.acorn.widget.ImmerseDialog;

public class ShareShopDialogFragment extends BaseDialogStub {

    private ShopEntity shop;
    private View contentView;
    private Bitmap shareImage;
    private String shareUrl;

    public ShareShopDialogFragment() {
    }

    /**
     * Only this constructor sets shop and shareUrl; the no-arg one leaves both null, although the
     * click path reads them.
     */
    public ShareShopDialogFragment(ShopEntity shop) {
        this.shop = shop;
        this.shareUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("ShopShareUrl", "https://www.share-host.example/newApp/share/shop?a={shopId}") ;
    }

    /**
     * Background taps dismiss the dialog; any other view is handled as a share button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == contentView) {
                ShareShopDialogFragment.this.dismiss();
            } else { 

                // The share image is the bundled shopsharewxmini resource, decoded once and kept
                // for later taps. The cast expects that resource to be a BitmapDrawable.
                if (shareImage == null) {
                    BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.shopsharewxmini);
                    shareImage = drawable.getBitmap();
                }
                // With a bundled resource, the wait message appears only if getBitmap returned
                // null.
                if (shareImage == null) {
                    Toast.makeText(ShareShopDialogFragment.this.mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // For example, shop id 15 turns the default template into .../share/shop?a=15.
                    String url = shareUrl.replace("{shopId}",  shop.getId() + "");
                    String title = shop.getName();
                    String desc = shop.getAddress();

                    if (v.getId() == R.id.btn_share_wx) {
                        // Besides the page URL, the mini-program share passes the key "shopid"
                        // with the id as a string.
                        ShareUtils.ShareMiniProgramToWeixin(ShareShopDialogFragment.this.mParentAct,
                                url, title, desc, shareImage, "shopid", String.valueOf(shop.getId()));
                    } else if (v.getId() == R.id.btn_share_wx_friend) {
                        ShareUtils.ShareWebPageToWeixinFriendGroup(ShareShopDialogFragment.this.mParentAct, shareImage, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_sina_weibo) {
                        ShareUtils.ShareWebPageToWeixinFavorite(ShareShopDialogFragment.this.mParentAct, shareImage, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_copy_link) {
                        SystemUtils.copyToClipboard(ShareShopDialogFragment.this.mParentAct, title + ":" + url);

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
        // When the inherited recreateWhenKilledBySystem flag is set, the base class builds the
        // dialog and nothing below is wired.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.layout_share_name_card, null);
        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);

        // The root view also takes the listener, so taps outside the buttons land in the dismiss
        // branch.
        contentView.setOnClickListener(clickListener);

        // An ImmerseDialog with the style_immerse theme is used instead of a plain Dialog.
        ImmerseDialog dialog = new ImmerseDialog(getActivity(), R.style.style_immerse);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Point realSize = new Point();
        // getRealSize reports the full physical display, including the system bar areas. The
        // height set below is therefore the whole screen height, not just the app area.
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(realSize);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, realSize.y);

        return dialog;
    }


}
