package com.fendanex.acorn.page.service.online;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

/**
 * Full-screen share dialog for one sale unit. Each button sends the same share URL, with its
 * "{source}" placeholder filled per channel.
 */
public class ShareSaleUnitDetailFragment extends BaseDialogStub {
    private SaleUnitSummaryEntity saleUnit;
    private String shareUrl;
    private View view;

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The image comes only from the in-memory cache. Once found it is kept for later
            // clicks.
            if (bitmap == null) {
                bitmap = ImageDisplayConfigs.getBitmapFromMemory(saleUnit.getShareImgId(), ImageDisplayConfigs.getShareBitmapConfig());
            }

            // While the image isn't cached yet, a share click only asks the user to wait and
            // nothing is shared; copy-link and closing still work.
            if (bitmap == null && v != view && v.getId() != R.id.btn_share_copy_link) {
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }

            String targetUrl = shareUrl;
            if(v.getId() == R.id.btn_share_wx) {
                // Every "{source}" occurrence is replaced. shareUrl itself stays unchanged for the
                // next click.
                String curShareUrl = targetUrl.replace("{source}", "weixin");
                ShareUtils.ShareCaseWebPageToWeixin(mParentAct, bitmap, saleUnit.getTitle(), saleUnit.getDescription(), curShareUrl, saleUnit.getId());
            } else if (v.getId() == R.id.btn_share_wx_friend) {
                String curShareUrl = targetUrl.replace("{source}", "weixin");
                ShareUtils.ShareCaseWebPageToWeixinFriendGroup(mParentAct, bitmap, saleUnit.getTitle(), saleUnit.getDescription(), curShareUrl, saleUnit.getId());
            } else if (v.getId() == R.id.btn_share_sina_weibo) {
                String curShareUrl = targetUrl.replace("{source}", "weixin");
                ShareUtils.ShareCaseWebPageToWeixinFavorite(mParentAct, bitmap, saleUnit.getTitle(), saleUnit.getDescription(), curShareUrl, saleUnit.getId());
            } else if (v.getId() == R.id.btn_share_copy_link) {
                // The copied text is "<title>:<url>" with the "text_link" source.
                String curShareUrl = targetUrl.replace("{source}", "text_link");
                SystemUtils.copyToClipboard(mParentAct, saleUnit.getTitle() + ":" + curShareUrl);
            } else {
                // Any other click, which means the root view around the buttons, closes the
                // dialog.
                ShareSaleUnitDetailFragment.this.dismiss();
            }
        }
    };

    private Bitmap bitmap;

    /**
     * Used when the system recreates the fragment after the process got killed.
     */
    public ShareSaleUnitDetailFragment() {
    }

    /**
     * The sale unit must be non-null. Its share URL is read once here, and clicks use that copy.
     */
    public ShareSaleUnitDetailFragment(SaleUnitSummaryEntity saleUnit, Activity activity) {
        this.saleUnit = saleUnit;
        shareUrl = saleUnit.getShareUrl();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // Check if the Activity has been recreated by the system after the
        // process got killed
        if (recreateWhenKilledBySystem) {
            // After process death saleUnit and shareUrl are gone, so the base dialog is used and
            // no share buttons are wired.
            dialog = super.onCreateDialog(savedInstanceState);
        }else{
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_name_card, null);

            view.findViewById(R.id.btn_share_copy_link).setOnClickListener(shareClickListener);
            view.findViewById(R.id.btn_share_wx).setOnClickListener(shareClickListener);
            view.findViewById(R.id.btn_share_wx_friend).setOnClickListener(shareClickListener);
            view.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(shareClickListener);
            view.setOnClickListener(shareClickListener);

            dialog = new Dialog(getActivity());
            dialog.getWindow().getAttributes();
            dialog.setContentView(view);

            // A transparent background, zero decor padding and MATCH_PARENT size make the inflated
            // view fill the screen with no dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        }

        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // Ignored while the dialog is already showing, so a second call doesn't add the fragment
        // again.
        if (getDialog() == null || !getDialog().isShowing()) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return "分享案例";
    }

}
