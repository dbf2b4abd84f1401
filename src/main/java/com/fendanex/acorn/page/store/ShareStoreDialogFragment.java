/*
 * Shows a full-screen, transparent dialog of share buttons for one store and sends each tap to a
 * share action. The two-argument constructor stores the store and reads a URL template from
 * preferences. onCreateDialog inflates the layout and wires each button, plus the root view, to
 * one click listener. That listener finds a logo bitmap once, builds the store URL and passes it,
 * with the title and description, to the chosen target.
 */
package com.fendanex.acorn.page.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.share.ShareSinaWeiboTransprentActivity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareStoreDialogFragment extends BaseDialogStub {
    /**
     * Holds a "{storeId}" placeholder that the click listener replaces with the store id; only the
     * two-argument constructor sets it.
     */
    private String  shareUrlTemplate;
    private StoreEntity store;
    private View    contentView;
    /**
     * Cached logo for sharing. The first tap that finds the image fills it and later taps reuse
     * it, so the cache lookups stop once it is set.
     */
    private Bitmap  shareBitmap;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The root view fills the whole window (see onCreateDialog), so a tap that no button
            // consumes dismisses the dialog.
            if (view == contentView) {
                dismiss();
                return;
            }
            // The disk cache is tried first, with the middle-avatar config. The memory cache, with
            // the avatar config, is the fallback.
            if (shareBitmap == null) {
                shareBitmap = ImageHelper.getBitmapFromDisk(store.getLogoUrl(), ImageHelper.getAvatarMiddleBitmapConfig());
            }
            if (shareBitmap == null) {
                shareBitmap = ImageHelper.getBitmapFromMemory(store.getLogoUrl(), ImageHelper.getAvatarBitmapConfig());
            }
            // Neither cache had the logo, so no share starts and the user is told to try again.
            // Every target below is behind this check, including the one that passes only the logo
            // URL.
            if (shareBitmap == null) {
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: with store id 42, a template ending in "/store/{storeId}" gives one ending
            // in "/store/42". The + "" turns the id into a string for replace.
            String shareUrl = shareUrlTemplate.replace("{storeId}", store.getId() + "");
            String title = store.getTitle();
            String desc = store.getDescription();
            if (view.getId() == R.id.s_gc_wechatfriend) {
                ShareUtils.ShareWebPageToWeixin(mParentAct, shareBitmap, title, desc, shareUrl);
                return;
            }
            if (view.getId() == R.id.s_gc_wechattimeline) {
                ShareUtils.ShareWebPageToWeixinFriendGroup(mParentAct, shareBitmap, title, desc, shareUrl);
                return;
            }
            // This target gets the logo URL and store id as extras instead of the bitmap, and the
            // started transparent activity carries out the share.
            if (view.getId() == R.id.s_gc_sinaweibo) {
                Intent intent = new Intent(ShareStoreDialogFragment.this.mParentAct, ShareSinaWeiboTransprentActivity.class);
                intent.putExtra("coverType", ShareSinaWeiboTransprentActivity.CoverType.Store);
                intent.putExtra("coverData", store.getLogoUrl());
                intent.putExtra("id", store.getId());
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareTitle", title);
                intent.putExtra("shareDesc", desc);
                startActivity(intent);
                return;
            }
            if (view.getId() == R.id.s_gc_mail) {
                // The s_gc_mail button only copies the title and URL, joined by a colon, to the
                // clipboard.
                String clipText = title + ":" + shareUrl;
                SystemUtils.copyToClipboard(ShareStoreDialogFragment.this.mParentAct, clipText);
                return;
            }
        }
    };

    /**
     * Leaves store and shareUrlTemplate unset. The click listener reads both, so sharing works
     * only after the two-argument constructor has run.
     */
    public ShareStoreDialogFragment() {
    }

    public ShareStoreDialogFragment(StoreEntity store, Activity activity) {
        this.store = store;
        // The template is read from the "StoreShareUrl" key of the "shared" preferences, with a
        // built-in default when the key is absent.
        shareUrlTemplate = activity.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("StoreShareUrl", "http://www.shop.example/store/{storeId}");
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment is rebuilt after the system killed it, the base class builds the
        // dialog and none of the buttons here are wired.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.share_favor_contact, null);
            contentView.findViewById(R.id.s_gc_mail).setOnClickListener(clickListener);
            contentView.findViewById(R.id.s_gc_wechatfriend).setOnClickListener(clickListener);
            contentView.findViewById(R.id.s_gc_wechattimeline).setOnClickListener(clickListener);
            contentView.findViewById(R.id.s_gc_sinaweibo).setOnClickListener(clickListener);
            // The root gets the same listener, so taps outside the buttons reach the dismiss
            // branch.
            contentView.setOnClickListener(clickListener);
            Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().getAttributes();
            dialog.setContentView(contentView);
            // A transparent window and decor background, zero padding and a MATCH_PARENT layout
            // make the inflated layout cover the whole screen with no visible dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            return dialog;
        }
    }

    public String getUmengPageName() {
        return "分享店铺";
    }

}
