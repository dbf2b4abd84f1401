/*
 * Displays a full-screen transparent dialog whose title, content and explanation text come from
 * the arguments. It closes through the close button, the back key or a touch outside. newInstance
 * packs the three strings under the public keys, and onCreateView reads them back into the
 * matching TextViews. After the system kills and recreates it, both creation methods defer to the
 * superclass.
 */
package com.fendanex.acorn.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class CommDialogFragment extends BaseDialogStub implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read in onCreateView.
     */
    public static final String KEY_TITLE ="title";
    public static final String KEY_CONTENT ="content";
    public static final String KEY_EXPLAIN ="explain";

    private View mRootView;

    public static CommDialogFragment newInstance(String titleText, String contentText, String explainText) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, titleText);
        args.putString(KEY_CONTENT, contentText);
        args.putString(KEY_EXPLAIN, explainText);

        CommDialogFragment fragment = new CommDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem){
            return super.onCreateDialog(savedInstanceState);
        }

        // The transparent theme, together with the window background and decor overrides below,
        // removes the default frame and padding. The layout then fills the window edge to edge.
        final CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling through the handler dismisses the fragment itself.
        dialog.setCancelHandler(mCancelHandler);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_explain_dialog, null);
        // The fragment is the close button's listener, and its onClick dismisses the dialog.
        mRootView.findViewById(R.id.btn_close).setOnClickListener(this);


        // A missing string comes back as null, and setText(null) leaves that TextView empty.
        String title = getArguments().getString(KEY_TITLE);
        String content = getArguments().getString(KEY_CONTENT);
        String explain = getArguments().getString(KEY_EXPLAIN);
        TextView contentTextView = (TextView) mRootView.findViewById(R.id.text_content);
        TextView explainTextView = (TextView)mRootView.findViewById(R.id.text_content_explain);
        TextView titleTextView = (TextView)mRootView.findViewById(R.id.title);
        titleTextView.setText(title);
        contentTextView.setText(content);
        explainTextView.setText(explain);

        return mRootView;
    }

    private CancelHandlerDialog.CancelHandler mCancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            CommDialogFragment.this.dismiss();
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

}
