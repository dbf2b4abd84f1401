/*
 * Builds an alert from either a caller-supplied layout or R.layout.layout_dialog_hint, fills
 * whichever title, message, button and close views that layout contains, then stretches the window
 * to full width and centers it. All three constructors end in the five-argument one; the layout-id
 * variant only adds layoutId, which onCreate reads when it picks the content view. Every wired
 * click lands in onClick, which tells the listener which button was hit and then dismisses unless
 * setCanDismiss(false) was called.
 */
package com.fendanex.acorn.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * Alert with title and message and two buttons:
 * Confirm and Cancel
 */
public class TipDialog extends AlertDialog {
    private String strPositive;
    private String strNegative;
    private String title;
    private String message;
    private OnDialogButtonClickListener listener;
    /**
     * Applied in onCreate to both back-press and outside-touch cancelling.
     */
    private boolean cancelable = true;
    /**
     * Zero means no custom layout, so onCreate falls back to layout_dialog_hint.
     */
    private int layoutId;
    /**
     * When false, onClick still notifies the listener but leaves the dialog open, so the caller
     * decides when it closes.
     */
    private boolean canDismiss = true;

    public TipDialog(Context context, String title, String message, OnDialogButtonClickListener listener) {
        // Supplies default labels for the positive and negative buttons.
        this(context, title, message, "确定", "取消", listener);
    }

    public TipDialog(Context context, String title, String message, String strPositive, String strNegative,
            OnDialogButtonClickListener listener) {
        super(context, R.style.UpdateDialog);

        this.title = title;
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.listener = listener;
    }

    public TipDialog(Context context, int layoutId, String title, String message, String strPositive, String strNegative,
            OnDialogButtonClickListener listener) {
        this(context, title, message, strPositive, strNegative, listener);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(R.layout.layout_dialog_hint);
        }

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        // Each lookup is null-checked, so a custom layout may leave out any of these views.
        TextView titleView = (TextView) findViewById(R.id.text_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView messageView = (TextView) findViewById(R.id.text_message);
        if (messageView != null) {
            messageView.setText(message);
        }
        // The left view shows strPositive and reports positive=true in onClick; the right view
        // shows strNegative and reports false.
        TextView cancelBtn = (TextView) findViewById(R.id.btn_left);
        if (cancelBtn != null) {
            cancelBtn.setText(strPositive);
            cancelBtn.setOnClickListener(this::onClick);
        }
        TextView confirmBtn = (TextView) findViewById(R.id.btn_right);
        if (confirmBtn != null) {
            confirmBtn.setText(strNegative);
            confirmBtn.setOnClickListener(this::onClick);
        }

        // onClick has no branch for the close view's id, so a tap on it tells no listener and only
        // dismisses, provided canDismiss is true.
        View closeBtn = findViewById(R.id.btn_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(this::onClick);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * Returns null when the layout in use has no text_message view.
     */
    public TextView getMessageView() {
        return (TextView) findViewById(R.id.text_message);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            if (listener != null) {
                listener.onDialogButtonClick(this, true);
            }
        } else if (v.getId() == R.id.btn_right) {
            if (listener != null) {
                listener.onDialogButtonClick(this, false);
            }
        }
        if (isCanDismiss()) {
            dismiss();
        }
    }

    public boolean isCanDismiss() {
        return canDismiss;
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public OnDialogButtonClickListener getListener() {
        return listener;
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(TipDialog dialog, boolean positive);
    }
}
