/*
 * Shows a centered dialog with a transparent background, built from a banner entity that is passed
 * in the arguments. It fills in helper and subtitle text, loads a poster image, and offers a
 * confirm button that dismisses the dialog and notifies a listener. newInstance stores the entity
 * under KEY, and onCreateView reads it back. When the base class sets recreateWhenKilledBySystem,
 * both creation methods defer to the superclass instead of building this content.
 */
package com.fendanex.acorn.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;

public class ChatJoinDialogFragment extends BaseDialogStub implements View.OnClickListener {

    /**
     * The same key is written by newInstance and read in onCreateView, so the entity must be
     * Serializable.
     */
    private static final String KEY = "ChannelChatGroupBannerEntity";

    private View mRootView;
    private ImageView imageView;
    private TextView textHelperWx;
    private TextView textJoiner;
    private RelativeLayout btnSubmit;

    private OnClickListener mListener;

    public static ChatJoinDialogFragment newInstance(ChannelChatGroupBannerEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable(KEY,entity);

        ChatJoinDialogFragment fragment = new ChatJoinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }

        final CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The handler set here dismisses the fragment whenever the dialog invokes it.
        dialog.setCancelHandler(mCancelHandler);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Wrap-content sizing lets the window take the size of the inflated layout instead of
        // filling the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_join_chat, null);

        textHelperWx = (TextView) mRootView.findViewById(R.id.text_help_wx);
        textJoiner = (TextView) mRootView.findViewById(R.id.text_join_count);
        btnSubmit = (RelativeLayout) mRootView.findViewById(R.id.btn_go_wechat);
        imageView = (ImageView) mRootView.findViewById(R.id.img_bg);

        // A null banner leaves the layout's default text and image in place.
        ChannelChatGroupBannerEntity banner = (ChannelChatGroupBannerEntity) getArguments().getSerializable(KEY);

        if(banner != null){
            // The helper account string from the banner is inserted into a fixed template.
            textHelperWx.setText(String.format("\u5c0f\u52a9\u624b\u5fae\u4fe1\u53f7\u300c%s\u300d\u5df2\u590d\u5236\u6210\u529f",banner.getHelperWeixin()));
            textJoiner.setText(banner.getGroupSubTitle());
            // The image is loaded only when a poster path is present. A thumbnail URL is requested
            // using the screen width and 960, and pic_error is shown if loading fails.
            if(!TextUtils.isEmpty(banner.getJoinPosterImg())){
                String imgUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(
                        IImageUrlCatch.AcronImageConfiguration.getThumbConfig(
                                banner.getJoinPosterImg(), MLApplication.screenWidth, 960));
                GlideImageLoader.with(imageView).load(imgUrl).error(R.drawable.pic_error).into(imageView);

            }
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm, so the listener runs while the dialog
                // is already closing. With no listener set, the tap only dismisses.
                dismiss();
                if(mListener != null){
                    mListener.onConfirm();
                }
            }
        });

        return mRootView;
    }

    /**
     * A field initializer, so the handler already exists when onCreateDialog passes it to the
     * dialog.
     */
    private CancelHandlerDialog.CancelHandler mCancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            ChatJoinDialogFragment.this.dismiss();
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any click delivered to this listener closes the dialog.
        this.dismiss();
    }

    /**
     * Replaces any earlier listener, and it is read only when the button is tapped, so it can be
     * set at any time before that.
     */
    public void setOnClickListener(OnClickListener listener){
        this.mListener = listener;
    }

    public interface OnClickListener{
        void onConfirm();
    }
}
