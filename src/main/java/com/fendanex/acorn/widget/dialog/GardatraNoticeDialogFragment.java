/*
 * Shows a notice as a centered, full-width dialog whose only content is a banner image; tapping
 * the image passes the notice to the registered listener and dismisses the dialog. The notice goes
 * in through newInstance's arguments. onCreateDialog and onCreateView build the dialog and its
 * view, and onActivityCreated then reads the notice and loads its cover into the banner. When the
 * inherited recreateWhenKilledBySystem flag is set, the base class supplies both dialog and view,
 * mImageBanner stays null and no cover loads. The listener is a plain field, not part of the
 * arguments, so it has to be set through setOnClickListener.
 */
package com.fendanex.acorn.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.GardatraNoticeEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;

public class GardatraNoticeDialogFragment extends BaseDialogStub implements View.OnClickListener {

    /**
     * Arguments key shared by newInstance, which writes the notice, and onActivityCreated, which
     * reads it back.
     */
    private static final String KEY_GARDATRA_NOTICE = "key_gardatra_notice";
    private View mRootView;
    private ImageView mImageBanner;
    private GardatraNoticeEntity mGardatraNoticeEntity;
    /**
     * Optional; onClick checks it for null, so with no listener a tap only dismisses.
     */
    private OnClickListener mListener;

    /**
     * The notice travels in the arguments Bundle, so it comes back after recreation.
     * onActivityCreated reads it under KEY_GARDATRA_NOTICE.
     */
    public static GardatraNoticeDialogFragment newInstance(GardatraNoticeEntity gardatraNotice) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_GARDATRA_NOTICE, gardatraNotice);
        GardatraNoticeDialogFragment fragment = new GardatraNoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        // With the base flag set, the base class builds the dialog and none of the settings in the
        // else branch apply.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new CancelHandlerDialog(getActivity());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((CancelHandlerDialog) dialog).setCancelHandler(mCancelHandler);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // A transparent window background leaves only the inflated layout visible;
            // MATCH_PARENT width with WRAP_CONTENT height lets the height follow the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private CancelHandlerDialog.CancelHandler mCancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            GardatraNoticeDialogFragment.this.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (recreateWhenKilledBySystem) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Both fields are kept so onActivityCreated can load the cover; the banner is the only
            // view wired to onClick.
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_home_banner, container, false);
            mImageBanner = (ImageView) mRootView.findViewById(R.id.image_banner);
            mImageBanner.setOnClickListener(this);
            view = mRootView;
        }
        return view;
    }

    /**
     * Asks the URL catcher for a download URL for the cover, configured through getWithWConfig
     * with SystemUtils.dp2px(300.0F), then loads that URL into dstView with Glide.
     */
    public void loadCover(String cover, ImageView dstView) {
        String url = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                IImageUrlCatch.AcronImageConfiguration.getWithWConfig(cover, SystemUtils.dp2px(300.0F)));
        GlideImageLoader.with(dstView).load(url).into(dstView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, after onCreateView, so mImageBanner already exists when the cover loads,
        // unless the base view is in use.
        mGardatraNoticeEntity = (GardatraNoticeEntity) getArguments().getSerializable(KEY_GARDATRA_NOTICE);
        // Null when the base view is in use, and the cover load is skipped in that case.
        if (mImageBanner != null) {
            loadCover(mGardatraNoticeEntity.getImage(), mImageBanner);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The notice passed on is the one read in onActivityCreated; dismiss runs whether or not a
        // listener is set.
        if (mListener != null) {
            mListener.onConfirm(mGardatraNoticeEntity);
        }
        dismiss();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * False while no dialog exists, and also once it has been hidden.
     */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    public interface OnClickListener {
        void onConfirm(GardatraNoticeEntity gardatraNoticeEntity);
    }
}
