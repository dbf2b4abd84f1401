/*
 * Shows a refund-application dialog that collects a reason, submits an ApplyRefundOperation for
 * the order given to setData, and hands the returned PaymentOrderEntity, along with the stored
 * position, to a listener. Callers set the order, title and description before show(), because
 * onActivityCreated applies the title and description only once, after the views exist. When the
 * base class's recreateWhenKilledBySystem flag is set, dialog and view creation defer to the base
 * class, and this class does not fill in the title or description. A submitting flag blocks
 * repeated taps on the OK button until one of the three response handlers sees token 3014.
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

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.ApplyRefundOperation;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class ShopOrderRefundDialogFragment extends BaseDialogStub implements View.OnClickListener {

    private View contentView;

    private TextView titleView;

    private TextView cancelButton;

    private TextView okButton;

    private EditText reasonInput;

    private ImageView closeButton;

    private TextView detailView;

    private ProgressBar progressBar;

    private OnDefineClickListener defineListener;

    private String descText;

    /**
     * True from an accepted OK tap until handleResult, handleError or handleNotOkay receives token
     * 3014; it blocks a second request while one is pending.
     */
    private boolean submitting;

    private String orderId;

    private String titleText;

    /**
     * List position supplied by setData. It travels through the request bundle and comes back in
     * the response handler.
     */
    private int itemPosition;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // Full-screen dialog with a transparent window background and zero decor padding, so
            // only the inflated layout is visible. A cancel, including a touch outside, goes to
            // cancelHandler, which calls dismiss().
            CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelHandler(cancelHandler);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().getDecorView().setBackgroundColor(0x00000000);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // The fields found here are read later by onClick, the response handlers and
            // showTitle/showDesc, so this branch must run before any of them.
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_apply_refund, null);
            titleView = (TextView) contentView.findViewById(R.id.text_title);
            detailView = (TextView) contentView.findViewById(R.id.text_detail);
            cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(this);
            closeButton = (ImageView) contentView.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(this);
            okButton = (TextView) contentView.findViewById(R.id.btn_ok);
            okButton.setOnClickListener(this);
            reasonInput = (EditText) contentView.findViewById(R.id.edit_apply);
            progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
            return contentView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            // titleText and descText are read here once. Setter calls made after this point do not
            // update the views.
            showTitle(titleText);
            showDesc(descText);
        }
    }

    public void setOnDefineClickListener(OnDefineClickListener listener) {
        this.defineListener = listener;
    }

    /**
     * Routes the dialog's cancel through the fragment's dismiss().
     */
    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        // Both the cancel button and the close icon only dismiss, without sending a request.
        if (v == cancelButton || v == closeButton) {
            dismiss();
        } else if (v == okButton) {
            if (submitting) {
                return;
            }
            // The flag is raised before validation and lowered again when the reason is empty, so
            // the user can correct the reason and tap again.
            submitting = true;
            String input = reasonInput.getText().toString().trim();
            // The input is trimmed first, so a reason made only of spaces counts as empty and
            // shows a toast without sending a request.
            if (TextUtils.isEmpty(input)) {
                showToastMsg("请填写退款理由");
                submitting = false;
            } else {
                submitting = true;
                Bundle data = new Bundle();
                // The position is captured at submit time and returned in handleResult's data, so
                // a later setData call does not change which position the listener receives.
                data.putInt("KEY_ITEM", itemPosition);
                progressBar.setVisibility(View.VISIBLE);
                doRequest(new ApplyRefundOperation(orderId, input), data);
            }
        }
    }

    @Override
    protected void handleResult(long token, Bundle data, HttpResponse response) {
        super.handleResult(token, data, response);
        // Only token 3014 hides the progress bar and clears submitting; other tokens are left to
        // the base class.
        if (token == 3014) {
            progressBar.setVisibility(View.GONE);
            // response.data is cast to PaymentOrderEntity and passed on as is. The dialog stays
            // open, and the listener decides what happens next.
            PaymentOrderEntity entity = (PaymentOrderEntity) response.data;
            int item = data.getInt("KEY_ITEM");
            if(defineListener!=null) {
                defineListener.onClick(entity, item);
            }
            submitting = false;
        }
    }

    @Override
    protected void handleError(long token, Bundle data, Exception ex) {
        super.handleError(token, data, ex);
        // On failure the progress bar is hidden and submitting is cleared so that OK can be tapped
        // again; the listener is not called.
        if (token == 3014) {
            progressBar.setVisibility(View.GONE);
            submitting = false;
        }
    }

    @Override
    protected void handleNotOkay(long token, Bundle data, int code, String message) {
        super.handleNotOkay(token, data, code, message);
        if (token == 3014) {
            progressBar.setVisibility(View.GONE);
            submitting = false;
        }
    }

    private void showTitle(String title) {
        // A null or empty title hides the view instead of showing blank space; showDesc below
        // follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void showDesc(String descText) {
        if (TextUtils.isEmpty(descText)) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(descText);
        }
    }

    /**
     * Stores the order id that the request will use and the position that is echoed back to the
     * listener.
     */
    public void setData(String orderId, int item) {
        this.orderId = orderId;
        itemPosition = item;
    }

    public void setTextTitle(String text) {
        titleText = text;
    }

    public String getTitleString() {
        return titleText;
    }

    public void setTextDesc(String text) {
        descText = text;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the show if this fragment is already added, so a second call does not add it
        // twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Receives the order entity from a successful refund request and the position given to
     * setData.
     */
    public interface OnDefineClickListener {
        void onClick(PaymentOrderEntity order, int position);
    }

}
