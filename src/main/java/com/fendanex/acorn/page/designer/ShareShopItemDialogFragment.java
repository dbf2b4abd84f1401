/*
 * Shows a full-height transparent dialog for sharing one shop item, using the bundled app icon as
 * its image. The constructor keeps the item and reads the "ShopItemShareUrl" template from the
 * "shared" preferences. onCreateDialog routes the four buttons and the background to one listener.
 * A button tap fills {itemId} with the item id, takes the item name and description, and hands
 * them with the icon to ShareUtils or copies them to the clipboard.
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
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.fendanex.acorn.widget.ImmerseDialog;

public class ShareShopItemDialogFragment extends BaseDialogStub {

    private ShopItemEntity shopItem;
    private View contentView;
    private Bitmap shareImage;
    private String shareUrl;

    /**
     * shopItem and shareUrl stay null here, but a share tap reads both, so sharing needs the
     * one-arg constructor.
     */
    public ShareShopItemDialogFragment() {
    }

    public ShareShopItemDialogFragment(ShopItemEntity shopitem) {
        this.shopItem = shopitem;
        // The template is read once, at construction; the default applies only when no
        // "ShopItemShareUrl" is stored.
        this.shareUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("ShopItemShareUrl", "https://www.share-host.example/newApp/share/shopItem?a={itemId}") ;
   
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A tap on the root view dismisses the dialog; every other view goes through the share
            // path.
            if (v == contentView) {
                ShareShopItemDialogFragment.this.dismiss();
            } else {

                // The icon resource is decoded on the first tap and reused afterwards. The cast
                // expects a BitmapDrawable.
                if (shareImage == null) {
                    BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon);
                    shareImage = drawable.getBitmap();
                }
                // The wait message shows only when the resource yields no bitmap.
                if (shareImage == null) {
                    Toast.makeText(ShareShopItemDialogFragment.this.mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, item id 8 on the default template gives .../shopItem?a=8.
                    String url = shareUrl.replace("{itemId}", shopItem.getId() + "");
                    String title = shopItem.getName();
                    String desc = shopItem.getShopItemDesc();

                    if (v.getId() == R.id.btn_share_wx) {
                        ShareUtils.ShareWebPageToWeixin(ShareShopItemDialogFragment.this.mParentAct, shareImage, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_wx_friend) {
                        ShareUtils.ShareWebPageToWeixinFriendGroup(ShareShopItemDialogFragment.this.mParentAct, shareImage, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_sina_weibo) {
                        ShareUtils.ShareWebPageToWeixinFavorite(ShareShopItemDialogFragment.this.mParentAct, shareImage, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_copy_link) {
                        // The clipboard receives "name:url".
                        SystemUtils.copyToClipboard(ShareShopItemDialogFragment.this.mParentAct, title + ":" + url);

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
        // When the inherited recreateWhenKilledBySystem flag is set, the base class's dialog is
        // returned and the share card is not built.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.layout_share_name_card, null);
        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);

        // The root listener is what turns taps outside the buttons into a dismiss.
        contentView.setOnClickListener(clickListener);

        ImmerseDialog dialog = new ImmerseDialog(getActivity(), R.style.style_immerse);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Point realSize = new Point();
        // The real display size includes the system bar areas, so the window height below spans
        // the full physical screen.
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(realSize);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,  realSize.y);

        return dialog;
    }


}
