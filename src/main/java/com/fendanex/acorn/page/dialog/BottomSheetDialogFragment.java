/*
 * Gives subclasses a transparent dialog whose window is pinned to the bottom edge at full width
 * and is only as tall as its layout; a subclass supplies just the layout id. The dialog is built
 * in onCreateDialog, the view in onCreateView, and the window is shaped in onStart, once both
 * exist.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;

/**
 * A dialog that sits at the bottom of the screen, full width, with the content of getLayoutId().
 * A tap outside closes it.
 */
public abstract class BottomSheetDialogFragment extends BaseDialogStub {

    /**
     * Layout resource that is inflated as the sheet's whole content each time the view is created.
     */
    protected abstract int getLayoutId();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog, hence the
        // two checks.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The transparent background removes the theme's window frame, so only the layout's
            // own background shows, and the WRAP_CONTENT height keeps the window as tall as the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
