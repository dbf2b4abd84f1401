/*
 * Shows a full-screen, transparent hint dialog whose only action is an OK button, and reports that
 * button's clicks to a listener. A cancel, such as a touch outside the dialog, dismisses it. When
 * the base class's recreateWhenKilledBySystem flag is set, dialog and view creation defer to the
 * base class, and the button is not wired.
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

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class SimpleHintFragment extends BaseDialogStub {

    private View contentView;

    private OnDefineClickListener defineListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // Transparent window background, zero decor padding and full-screen size, so only
            // layout_hint_dialog is visible; a cancel goes to cancelHandler.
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
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hint_dialog, null);
            // The OK button does not dismiss by itself; the listener decides. The listener is read
            // at click time, so one set after show() still receives the click.
            contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(defineListener!=null) {
                        defineListener.onClick(v);
                    }
                }
            });
            return contentView;
        }
    }

    public void setOnDefineClickListener(OnDefineClickListener listener) {
        defineListener = listener;
    }

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismiss();
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the show if the fragment is already added, so repeated calls do not add a second
        // instance.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Receives the OK button view that was clicked.
     */
    public interface OnDefineClickListener {
        void onClick(View v);
    }

}
