/*
 * Dialog that asks for a refund reason and sends the refund request for one order itself. The
 * caller must set the order id and list position with setData, and the texts with setTextTitle and
 * setTextDesc, before showing it. The texts are applied to the views in onActivityCreated. Tapping
 * OK with a non-empty reason sends ApplyRefundOperation and shows the progress bar. Result 3014
 * returns the updated PaymentOrderEntity and the position to RefundListener. The requesting flag
 * blocks further submits until a result, an error or a not-okay reply clears it.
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
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class UserApplyRefundDialogFragment extends BaseDialogStub implements View.OnClickListener {
    private View rootView;
    private TextView titleText;
    private TextView detailText;
    private TextView cancelButton;
    private ImageView closeButton;
    private TextView okButton;
    private EditText applyEdit;
    private ProgressBar progressBar;

    /**
     * Stored until the views exist. Calling a setter after onActivityCreated does not update what
     * is shown.
     */
    private String titleString;
    private String descString;
    private String orderId;
    /**
     * Copied into the request bundle when OK is tapped. The result therefore reports the position
     * current at send time, even if setData is called again while the request is running.
     */
    private int itemPosition;

    private SoftKeyboardManager keyboardManager;

    private RefundListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // In the recreate case the views stay unset, and onActivityCreated skips the keyboard
        // manager and the text setup.
        if (recreateWhenKilledBySystem) {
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
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_apply_refund, null);
            titleText = (TextView) rootView.findViewById(R.id.text_title);
            detailText = (TextView) rootView.findViewById(R.id.text_detail);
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
            // Runs after onCreateView, so applyEdit, titleText and detailText are assigned. An
            // empty title or description hides its view.
            keyboardManager = new SoftKeyboardManager(applyEdit);
            showTitle(titleString);
            showDesc(descString);
        }
    }

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    public void setOnDefineClickListener(RefundListener listener) {
        this.listener = listener;
    }

    /**
     * Stays true from sending until one of the three 3014 handlers runs. For a double tap, the
     * first tap sends the request and the second finds requesting set and is ignored.
     */
    private boolean requesting;
    @Override
    public void onClick(View v) {
        if(v == cancelButton || v == closeButton) {
            dismiss();
        } else if(v == okButton) {
            if(!requesting) {
                requesting = true;
                String content = applyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // Reset at once on empty input, so the user can type a reason and tap again.
                    requesting = false;
                    showToastMsg("请填写退款理由");
                    return;
                } else {
                    requesting = true;
                    // The position goes out under KEY_ITEM and comes back as origData in the
                    // handlers below.
                    Bundle b = new Bundle();
                    b.putInt("KEY_ITEM", itemPosition);
                    progressBar.setVisibility(View.VISIBLE);
                    // orderId is passed to ApplyRefundOperation exactly as setData stored it.
                    doRequest(new ApplyRefundOperation(orderId, content), b);
                }
            }
        }
    }

    @Override
    protected void handleResult(long actionId, Bundle origData, HttpResponse response) {
        super.handleResult(actionId, origData, response);
        // 3014: apply-refund request
        if(actionId == 3014L) {
            // The progress bar is hidden before the listener runs. The response data is cast to
            // PaymentOrderEntity, and the position is read back from the bundle sent with the
            // request.
            progressBar.setVisibility(View.GONE);
            PaymentOrderEntity entity = (PaymentOrderEntity) response.data;
            int position = origData.getInt("KEY_ITEM");
            if(listener != null) {
                listener.onClick(entity, position);
            }
            // Cleared after the callback, whether or not a listener is set. The dialog is not
            // dismissed here.
            requesting = false;
        }
    }

    @Override
    protected void handleError(long actionId, Bundle origData, Exception e) {
        super.handleError(actionId, origData, e);
        if(actionId == 3014L) {
            progressBar.setVisibility(View.GONE);
            requesting = false;
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle origData, int errorCode, String msg) {
        super.handleNotOkay(actionId, origData, errorCode, msg);
        if(actionId == 3014L) {
            progressBar.setVisibility(View.GONE);
            requesting = false;
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public interface RefundListener {
        public void onClick(PaymentOrderEntity entity, int position);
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

    /**
     * Must be called before OK is tapped. orderId goes into the request, and item comes back in
     * the listener callback.
     */
    public void setData(String orderId, int item) {
        this.orderId = orderId;
        this.itemPosition = item;
    }

    public void setTextTitle(String title) {
        this.titleString = title;
    }

    /**
     * Returns the stored title, which may differ from what is shown if it was set after the dialog
     * opened.
     */
    public String getTitleString() {
        return this.titleString;
    }

    public void setTextDesc(String desc) {
        this.descString = desc;
    }
}
