/*
 * Shows a full-screen transparent dialog that shares one case. A link built from a stored URL
 * template goes to one of three share helpers together with the case title, first frame
 * description and cover bitmap, or goes to the clipboard. The constructor reads the template and
 * keeps the case, and onCreateDialog wires one listener to the four buttons and the root view.
 * That listener picks the action by the clicked view's id. Each action also records two tracking
 * events with a channel label; a backdrop click dismisses the dialog, while share actions leave it
 * open.
 */
package com.fendanex.acorn.page.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.instabug.library.logging.InstabugLog;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;

public class ShareCaseDialogFragment extends BaseDialogStub {

    private View contentView;

    /**
     * Template from the "shared" preferences key DcShareUrl, defaulting to one with a {dcId}
     * placeholder; it is filled in on each click.
     */
    private String shareUrl;

    private CaseEntity caseEntity;
    /**
     * Null until a click finds the cover in the memory cache, then reused for later clicks.
     */
    private Bitmap coverBitmap;

    /**
     * Leaves caseEntity and shareUrl unset; only the two-argument constructor gives the click
     * handler the data it reads.
     */
    public ShareCaseDialogFragment() {

    }

    public ShareCaseDialogFragment(CaseEntity caseEntity, Activity act) {
        this.caseEntity = caseEntity;
        shareUrl = act.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("DcShareUrl",
            "https://www.app.example/newApp/share/dc?a={dcId}");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the inherited recreateWhenKilledBySystem flag set, the base class builds the dialog
        // and no share button gets a listener.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_name_card, null);

        contentView.findViewById(R.id.btn_share_copy_link).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_wx_friend).setOnClickListener(clickListener);
        contentView.findViewById(R.id.btn_share_sina_weibo).setOnClickListener(clickListener);
        // The root view has no button id, so its clicks fall through to the final branch and
        // dismiss the dialog.
        contentView.setOnClickListener(clickListener);

        Dialog dlg = new Dialog(getActivity());
        dlg.getWindow().getAttributes();
        dlg.setContentView(contentView);

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dlg.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A transparent window and decor with no padding, laid out match-parent, let the layout's
        // own root fill the screen as the backdrop.
        dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return dlg;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the memory cache is consulted and nothing here starts a load, so each click
            // simply retries the cache.
            if (coverBitmap == null) {
                coverBitmap = ImageDisplayConfigs.getBitmapFromMemory(caseEntity.getCoverImageUrl(), null);
            }

            // While the cover is not cached, a share click shows the loading toast and returns;
            // copy-link and a tap on the backdrop still work.
            if (coverBitmap == null && v != contentView && v.getId() != R.id.btn_share_copy_link) {
                Toast.makeText(mParentAct, "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: id 42 turns "{dcId}" into "42". The default template has no {source}, so
            // each branch's {source} replace leaves it unchanged and only acts on a stored
            // template that contains it.
            String caseShareUrl = shareUrl.replace("{dcId}", "" + caseEntity.getId());
            if (v.getId() == R.id.btn_share_wx) {
                String shareUrl = caseShareUrl.replace("{source}", "weixin");
                // The case must have at least one frame, since each share branch reads the first
                // frame's description with get(0).
                ShareUtils.ShareCaseWebPageToWeixin(mParentAct, coverBitmap, caseEntity.getTitle(), caseEntity.getFrames()
                    .get(0).getDesc(), shareUrl, caseEntity.getId());
                // Each action reports to two trackers, the event record task with the session
                // token and a where key, and the sensor trace, both with the case id and a channel
                // label.
                UserEventRecordTask.trace(MLApplication.token, UserEventType.case_share, UserEventKeyType.where.toString(), "微信", caseEntity.getId());
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShareDC, caseEntity.getId(), "微信");
            } else if (v.getId() == R.id.btn_share_wx_friend) {
                String shareUrl = caseShareUrl.replace("{source}", "weixin");
                ShareUtils.ShareCaseWebPageToWeixinFriendGroup(mParentAct, coverBitmap,
                    caseEntity.getTitle(), caseEntity.getFrames().get(0).getDesc(), shareUrl,
                    caseEntity.getId());
                UserEventRecordTask.trace(MLApplication.token, UserEventType.case_share, UserEventKeyType.where.toString(), "朋友圈", caseEntity.getId());
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShareDC, caseEntity.getId(), "朋友圈");
            } else if (v.getId() == R.id.btn_share_sina_weibo) {
                String shareUrl = caseShareUrl.replace("{source}", "weixin");
                ShareUtils.ShareCaseWebPageToWeixinFavorite(mParentAct, coverBitmap,
                    caseEntity.getTitle(), caseEntity.getFrames().get(0).getDesc(), shareUrl,
                    caseEntity.getId());
                UserEventRecordTask.trace(MLApplication.token, UserEventType.case_share, UserEventKeyType.where.toString(), "微信收藏", caseEntity.getId());
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShareDC, caseEntity.getId(), "微信收藏");
            } else if (v.getId() == R.id.btn_share_copy_link) {
                String shareUrl = caseShareUrl.replace("{source}", "text_link");
                // The clipboard gets "title:url" and the cover bitmap is not used, which is why
                // this branch is exempt from the loading check.
                SystemUtils.copyToClipboard(mParentAct, caseEntity.getTitle() + ":" + shareUrl);
                UserEventRecordTask.trace(MLApplication.token, UserEventType.case_share, UserEventKeyType.where.toString(), "复制黏贴", caseEntity.getId());
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ShareDC, caseEntity.getId(), "复制");
            } else {

                // dismiss can throw once the host state has been saved; the catch logs this and
                // falls back to dismissAllowingStateLoss.
                try {
                    dismiss();
                } catch (Exception ex) {
                    InstabugLog.e("share err: " + ex.toString());
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips show while this instance's dialog is already on screen, so repeated taps do not
        // stack a second copy.
        if (!(getDialog() != null && getDialog().isShowing())) {
            super.show(manager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return "分享案例";
    }
}
