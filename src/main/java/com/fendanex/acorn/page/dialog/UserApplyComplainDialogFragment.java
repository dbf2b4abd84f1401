/*
 * Full-screen transparent dialog that collects the text of a complaint and gives it to a
 * CompleteListener. It sends no request itself. The caller can show or hide the progress bar with
 * showProcesses and hideProcesses while it does its own work. When recreateWhenKilledBySystem is
 * set, both the dialog and its view come from BaseDialogStub, and the fields here are left unset.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class UserApplyComplainDialogFragment extends BaseDialogStub implements View.OnClickListener {
    private View rootView;
    private TextView cancelButton;
    private ImageView closeButton;
    private TextView okButton;
    private EditText applyEdit;
    private ProgressBar progressBar;

    /**
     * While no listener is set, tapping OK does nothing, not even the empty-text check.
     */
    private CompleteListener listener;

    private SoftKeyboardManager keyboardManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // In the recreate case the fields below are never assigned, and onActivityCreated then
        // creates no keyboard manager.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((CancelHandlerDialog) dialog).setCancelHandler(cancelHandler);
            // A transparent background, zero decor padding and a MATCH_PARENT window let the
            // inflated layout fill the screen and draw its own frame.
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
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_apply_complain, null);
            cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(this);
            closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(this);
            okButton = (TextView) rootView.findViewById(R.id.btn_ok);
            okButton.setOnClickListener(this);
            applyEdit = (EditText) rootView.findViewById(R.id.edit_apply);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!recreateWhenKilledBySystem) {
            // Created only after onCreateView has assigned applyEdit. onClick uses it when OK is
            // tapped.
            keyboardManager = new SoftKeyboardManager(applyEdit);
        }
    }

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    public void setOnCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The cancel and close buttons both just dismiss the dialog, with no callback.
        if(v == cancelButton || v == closeButton) {
            dismiss();
        } else if(v == okButton) {
            if(listener != null) {
                // The text is trimmed, so whitespace-only input counts as empty and shows the
                // prompt asking for a complaint reason.
                String content = applyEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    showToastMsg("请填写投诉理由");
                    return;
                } else {
                    // The keyboard is hidden before the callback. The dialog stays open, so the
                    // listener decides when to dismiss it.
                    keyboardManager.hideKeyboard(applyEdit);
                    listener.onComplete(content);
                }
            }
        }
    }

    public void showProcesses() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProcesses() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show call while the fragment is already added is ignored, so the same instance
        // is not added twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public interface CompleteListener {
        public void onComplete(String desc);
    }
}
