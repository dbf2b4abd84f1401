/*
 * Shows a fixed full-screen result layout in a transparent dialog that closes on any tap on the
 * layout, the back key or a touch outside. It takes no arguments: newInstance only attaches an
 * empty Bundle. After the system kills and recreates it, both creation methods defer to the
 * superclass.
 */
package com.fendanex.acorn.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class CouponDialogFragment extends BaseDialogStub implements View.OnClickListener {

    private View mRootView;

    public static CouponDialogFragment newInstance() {
        Bundle args = new Bundle();
        CouponDialogFragment fragment = new CouponDialogFragment();
        // An empty Bundle still makes getArguments non-null for the base class.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem){
            return super.onCreateDialog(savedInstanceState);
        }
        // The transparent theme and the window overrides below strip padding and frame so the
        // layout covers the whole window.
        final CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelHandler(mCancelHandler);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (recreateWhenKilledBySystem) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_get_coupon_result, null);
        // The root view itself is clickable, so a tap anywhere on it calls onClick and dismisses
        // the dialog.
        mRootView.setOnClickListener(this);

        return mRootView;
    }

    private CancelHandlerDialog.CancelHandler mCancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            CouponDialogFragment.this.dismiss();
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

}
