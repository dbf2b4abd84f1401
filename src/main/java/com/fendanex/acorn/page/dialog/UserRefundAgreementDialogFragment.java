/*
 * Full-screen transparent dialog that shows a title and a description with a close button and an
 * OK button. Close dismisses the dialog. OK only passes the click to AgreementListener and leaves
 * the dialog open. The caller sets the texts with setTextTitle and setTextDesc before showing it,
 * and onActivityCreated copies them into the views. When recreateWhenKilledBySystem is set, the
 * dialog and view come from BaseDialogStub and no views here are bound.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class UserRefundAgreementDialogFragment extends BaseDialogStub {
    private View rootView;
    private TextView titleText;
    private TextView detailText;
    private ImageView closeButton;
    private TextView okButton;

    /**
     * Kept until onActivityCreated applies them. Changing them later does not refresh the display.
     */
    private String titleString;
    private String descString;

    /**
     * While no listener is set, tapping OK does nothing.
     */
    private AgreementListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        if (recreateWhenKilledBySystem) {
            // In the recreate case the views stay unset, and onActivityCreated skips the text
            // setup.
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((CancelHandlerDialog) dialog).setCancelHandler(cancelHandler);
            // A transparent, padding-free window at MATCH_PARENT lets the layout supply the whole
            // visible frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // The layout is inflated with no parent, so the window's MATCH_PARENT size decides how
            // big it is.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_refund_agreement, null);
            titleText = (TextView) rootView.findViewById(R.id.text_title);
            detailText = (TextView) rootView.findViewById(R.id.text_detail);
            // In this layout the close control has the id btn_cancel. Tapping it dismisses without
            // calling the listener.
            closeButton = (ImageView) rootView.findViewById(R.id.btn_cancel);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            okButton = (TextView) rootView.findViewById(R.id.btn_ok);
            // OK gives its own view to the listener and does not dismiss, so the listener decides
            // whether the dialog closes.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!recreateWhenKilledBySystem) {
            // The texts are applied here, after onCreateView has bound titleText and detailText. A
            // null or empty value hides its view.
            showTitle(titleString);
            showDesc(descString);
        }
    }

    /**
     * Invoked on cancel and dismisses the fragment instead of only the dialog.
     */
    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    public void setOnDefineClickListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public interface AgreementListener {
        public void onClick(View v);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show call while the fragment is already added is ignored, so the same instance
        // is not added twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    /**
     * A null or empty title hides the view. Any other value shows it and sets the text.
     */
    private void showTitle(String title) {
        if(TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * Same rule for the description: a null or empty value hides the view.
     */
    private void showDesc(String desc) {
        if(TextUtils.isEmpty(desc)) {
            detailText.setVisibility(View.GONE);
        } else {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(desc);
        }
    }

    public void setTextTitle(String title) {
        this.titleString = title;
    }

    /**
     * Returns the stored title, not the text currently shown.
     */
    public String getTitleString() {
        return this.titleString;
    }

    public void setTextDesc(String desc) {
        this.descString = desc;
    }
}
