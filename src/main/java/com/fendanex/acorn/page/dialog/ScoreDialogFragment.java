/*
 * Reuses the consult confirm layout, shows its rating bar and sets a score title and prompt;
 * cancel or a cancel of the dialog only dismisses. OK rounds the bar's rating to whole stars. A
 * score below one gets a toast and keeps the dialog open; any other score dismisses the dialog
 * before it is passed on. The listener must be set before OK is tapped, or the score is dropped.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;
import com.fendanex.acorn.widget.DraggableStarRatingBar;

/**
 * Lets the asker score an answered consult with one to five stars. OK with a score dismisses the
 * dialog and passes the stars to ScoreCompleteListener.onComplete(score).
 */
public class ScoreDialogFragment extends BaseDialogStub implements View.OnClickListener {

    private View rootView;
    private TextView cancelButton;
    private TextView okButton;
    private DraggableStarRatingBar ratingBar;

    private ScoreCompleteListener listener;

    public void setOnCompleteClickListener(ScoreCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener set through the setter is not kept in saved state, so a dialog the system
        // recreates falls back to the base's dialog.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }
        CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling the dialog, for example with the back key, dismisses the fragment too.
        dialog.setCancelHandler(new CancelHandlerDialog.CancelHandler() {
            @Override
            public void cancel() {
                dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With no decor padding, the full-screen layout reaches the window edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sale_consult_confirm_dialog, null);
        ((TextView) rootView.findViewById(R.id.text_title)).setText("评价");
        ((TextView) rootView.findViewById(R.id.text_detail)).setText("为这次回答打分");
        ratingBar = (DraggableStarRatingBar) rootView.findViewById(R.id.rating_bar);
        // The refund dialog uses the same layout and leaves the bar as the layout has it; this
        // dialog makes it visible.
        ratingBar.setVisibility(View.VISIBLE);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == okButton) {
            // Math.round rounds half up: 0.4 stars gives 0 and is refused, 0.5 gives 1, and 4.5
            // gives 5.
            int score = Math.round(ratingBar.getRating());
            if (score < 1) {
                showToastMsg("请选择评分");
                // Returning here keeps the dialog open so the user can pick stars and try again.
                return;
            }
            // The dialog is dismissed before the listener gets the score, so it is already closing
            // while the caller sends it.
            dismiss();
            if (listener != null) {
                listener.onComplete(score);
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Without this isAdded guard, a second show while the fragment is already added would add
        // it again and throw.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public interface ScoreCompleteListener {
        void onComplete(int score);
    }
}
