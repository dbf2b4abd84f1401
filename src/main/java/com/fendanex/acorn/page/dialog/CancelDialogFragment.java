/*
 * Shows a confirmation dialog with an optional title and description. Its cancel button dismisses
 * the dialog, and its confirm button forwards the tap to a listener the caller supplies. Title and
 * description are stored by setters and only pushed into the views in onActivityCreated, so they
 * must be set before the dialog is shown. Unless the base class flags a recreation after the
 * system killed it, the dialog is a transparent, full-screen CancelHandlerDialog whose cancel hook
 * dismisses the fragment.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class CancelDialogFragment extends BaseDialogStub {

    private String titleText;
    private String descText;

    private TextView titleView;
    private TextView descView;
    private TextView cancelButton;
    private TextView confirmButton;

    private View contentView;

    private OnDefineClickListener defineClickListener;

    /**
     * Passed to CancelHandlerDialog so that cancelling the dialog dismisses this fragment.
     */
    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    public interface OnDefineClickListener {
        public void onClick(View defineButton);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // On recreation the base class supplies the dialog and none of the styling below is
        // applied.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((CancelHandlerDialog) dialog).setCancelHandler(cancelHandler);
            // Transparent background, zero decor padding and a match-parent layout let the
            // inflated layout fill the whole window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cancel_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        descView = (TextView) contentView.findViewById(R.id.text_detail);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss by itself; with no listener set, the tap does nothing.
                if (null != defineClickListener) {
                    defineClickListener.onClick(v);
                }
            }
        });
        confirmButton = (TextView) contentView.findViewById(R.id.btn_ok);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped on recreation, so the stored texts are not reapplied then.
        if (!recreateWhenKilledBySystem) {
            showTitle(titleText);
            showDesc(descText);
        }
    }

    public void setOnDefineClickListener(OnDefineClickListener listener) {
        defineClickListener = listener;
    }

    private void showTitle(String title) {
        // Null or empty text hides the title view instead of showing it blank.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void showDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
    }

    public void setTextTitle(String title) {
        // Read only in onActivityCreated; changing it afterwards does not update the visible
        // title.
        this.titleText = title;
    }

    public String getTitleString() {
        return titleText;
    }

    public void setTextDesc(String desc) {
        this.descText = desc;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Prevents adding the same fragment a second time when show is called repeatedly.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

}
