/*
 * Builds a tips dialog asking the user to enable location, with cancel and confirm buttons. Cancel
 * only dismisses. Confirm does nothing here except forward the click to the listener, which must
 * be set before the tap and decides whether to close the dialog.
 */
package com.fendanex.acorn.page.user.info.userperferences;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;

/**
 * Asks the user to turn on location services. Cancel dismisses; confirm is left to the listener,
 * which opens the system location settings.
 */
public class GPSSettingDialogFragment extends BaseDialogStub {

    private OnDefineClickListener defineClickListener;

    public interface OnDefineClickListener {
        void onClick(View v);
    }

    public void setOnDefineClickListener(OnDefineClickListener listener) {
        this.defineClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, because the view becomes the dialog's content further down.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tips, null);
        ((TextView) rootView.findViewById(R.id.textview_tips)).setText(R.string.gps_setting_title);
        ((TextView) rootView.findViewById(R.id.warnmsg)).setText(R.string.gps_setting_message);
        TextView cancelView = (TextView) rootView.findViewById(R.id.button_cancel);
        cancelView.setText(R.string.gps_setting_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirmView = (TextView) rootView.findViewById(R.id.button_confirm);
        confirmView.setText(R.string.gps_setting_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap on confirm does nothing and the dialog stays open.
                if (defineClickListener != null) {
                    defineClickListener.onClick(v);
                }
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public String getUmengPageName() {
        return "开启定位";
    }
}
