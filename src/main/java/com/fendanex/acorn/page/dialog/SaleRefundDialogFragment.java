/*
 * Builds a full-screen transparent confirm dialog from layout_sale_consult_confirm_dialog, sets
 * the title and a detail text chosen by container, and wires cancel and OK to onClick. Cancel or a
 * cancel of the dialog only dismisses; OK dismisses and then tells the listener. setContainer and
 * setOnCompleteClickListener must be called before show, since the text is chosen when the view is
 * built.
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

/**
 * Asks the user to confirm the refund of a paid consult. OK dismisses the dialog and calls
 * OnCompleteClickListener.onComplete(); the caller sends the refund.
 */
public class SaleRefundDialogFragment extends BaseDialogStub implements View.OnClickListener {

    /** Where the dialog was opened: 1 from an order (the order list or the consult order page). */
    private int container;

    private View rootView;
    private TextView cancelButton;
    private TextView okButton;

    private OnCompleteClickListener listener;

    public void setContainer(int container) {
        this.container = container;
    }

    public void setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values set through the setters are not kept in saved state, so a dialog the system
        // recreates takes the base's dialog instead of this one.
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        }
        CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling the dialog, for example with the back key, dismisses the fragment as well, so
        // the fragment and its dialog close together.
        dialog.setCancelHandler(new CancelHandlerDialog.CancelHandler() {
            @Override
            public void cancel() {
                dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the decor padding removed, the full-screen layout reaches the window's edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The view is inflated with no parent, so the root's layout_ attributes are not applied.
        // container 1 picks the order text; any other value, including the default 0, picks the
        // shorter one.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sale_consult_confirm_dialog, null);
        ((TextView) rootView.findViewById(R.id.text_title)).setText("申请退款");
        ((TextView) rootView.findViewById(R.id.text_detail)).setText(this.container == 1
                ? "退款后该订单的咨询将关闭，已付金额原路退回，确定退款吗？"
                : "退款后该咨询将关闭，确定退款吗？");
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
            // The dialog is dismissed before the listener runs, so the caller's refund work starts
            // with the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while the fragment is already added would add it twice and throw; here it
        // does nothing.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public interface OnCompleteClickListener {
        void onComplete();
    }
}
