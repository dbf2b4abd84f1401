/*
 * Shows a full-height transparent dialog for sharing a user profile, taken from either a shop
 * member or an industry expert. Each newInstance factory stores its entity in the arguments under
 * a separate key. onCreate reads the "ShopProShareUrl" template, onCreateDialog wires the buttons
 * and background, and onStart copies both argument keys into fields. A button tap picks the
 * entity, checks that it has a positive user id, finds its avatar in the disk or memory cache,
 * fills the template and passes everything to ShareUtils or the clipboard.
 */
package com.fendanex.acorn.page.designer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.IndustryExpertEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.fendanex.acorn.widget.ImmerseDialog;

public class ShareShopProDialogFragment extends BaseDialogStub {

    private ShopMemberProEntity shopMember;
    private IndustryExpertEntity industryExpert;
    private View contentView;
    private Bitmap avatarBitmap;
    private String shareUrl;

    /**
     * The factories use this constructor and pass the entity through setArguments rather than a
     * field.
     */
    public ShareShopProDialogFragment() {
    }

    /**
     * Only the expert key is set, so onStart reads null for the shop member key.
     */
    public static ShareShopProDialogFragment newInstance(IndustryExpertEntity expertEntity) {
        Bundle args = new Bundle();
        args.putParcelable("key_industry_expert", expertEntity);

        ShareShopProDialogFragment fragment = new ShareShopProDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the shop member key is set, so industryExpert ends up null in onStart.
     */
    public static ShareShopProDialogFragment newInstance(ShopMemberProEntity shopMemberEntity) {
        Bundle args = new Bundle();
        args.putParcelable("key_shop_member", shopMemberEntity);

        ShareShopProDialogFragment fragment = new ShareShopProDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The template is read here, so it is ready before the dialog or any click exists.
        super.onCreate(savedInstanceState);
        // 获取分享的地址
        this.shareUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("ShopProShareUrl", "https://www.share-host.example/newApp/share/userpro?a={userId}&source={source}");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == contentView) {
                ShareShopProDialogFragment.this.dismiss();
            } else {

                // Empty strings and id 0 mark the case where no entity is present; the id check
                // below turns that case into an error toast.
                String title = "";
                String desc = "";
                long userID = 0;
                String avatarURL = "";
                // When both entities are present the shop member wins. The name serves as both
                // title and description.
                if (shopMember != null) {
                    avatarURL = shopMember.getAvatar();
                    userID = shopMember.getUserId();
                    title = shopMember.getName();
                    desc = shopMember.getName();
                } else if (industryExpert != null) {
                    avatarURL = industryExpert.getAvatar();
                    userID = industryExpert.getUserId();
                    title = industryExpert.getName();
                    desc = industryExpert.getName();
                }
                // This one check covers both a missing entity and a non-positive id. The user sees
                // a toast asking them to leave and retry, and nothing is shared.
                if (userID <= 0) {
                    ToastUtils.showToast("数据缺失，请退出重试");
                    return;
                }

                // After the first hit the avatar stays in avatarBitmap. The disk cache is tried
                // first, then the memory cache with another config.
                if (avatarBitmap == null) {
                    avatarBitmap = ImageDisplayConfigs.getBitmapFromDisk(avatarURL,
                            ImageDisplayConfigs.getAvatarMiddleBitmapConfig());

                }
                if (avatarBitmap == null) {
                    avatarBitmap = ImageDisplayConfigs.getBitmapFromMemory(avatarURL,
                            ImageDisplayConfigs.getAvatarBitmapConfig());

                }
                // With no cached avatar, the tap only shows a wait message.
                if (avatarBitmap == null) {
                    Toast.makeText(ShareShopProDialogFragment.this.mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // {userId} gets the id and {source} is emptied; for example, id 7 gives
                    // .../userpro?a=7&source=.
                    String url = shareUrl.replace("{userId}",  userID + "").replace("{source}", "");

                    if (v.getId() == R.id.btn_share_wx) {
                        ShareUtils.ShareWebPageToWeixin(ShareShopProDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_wx_friend) {
                        ShareUtils.ShareWebPageToWeixinFriendGroup(ShareShopProDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_sina_weibo) {
                        ShareUtils.ShareWebPageToWeixinFavorite(ShareShopProDialogFragment.this.mParentAct, avatarBitmap, title, desc, url);
                    } else if (v.getId() == R.id.btn_share_copy_link) {
                        // The clipboard receives "name:url".
                        SystemUtils.copyToClipboard(ShareShopProDialogFragment.this.mParentAct, title + ":" + url);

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
        // returned and no listeners are attached.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.layout_share_name_card, null);
        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);

        // The root listener makes taps outside the buttons dismiss the dialog.
        contentView.setOnClickListener(clickListener);

        // An ImmerseDialog with the style_immerse theme is used instead of a plain Dialog.
        ImmerseDialog dialog = new ImmerseDialog(getActivity(), R.style.style_immerse);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Point realSize = new Point();
        // getRealSize includes the system bar areas, so the window height equals the full physical
        // display height.
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(realSize);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,  realSize.y);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The arguments are copied here, after onCreate and onCreateDialog, so the fields are set
        // by the time the dialog is visible and clickable. The key that no factory stored comes
        // back as null.
        shopMember = getArguments().getParcelable("key_shop_member");
        industryExpert = getArguments().getParcelable("key_industry_expert");
    }
}
