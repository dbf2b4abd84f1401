/*
 * Shows a small, undimmed dialog with a transparent background and optional text, and dismisses it
 * itself one second after a trigger. isShowing is set by either show overload and cleared only by
 * close(). onResume schedules the delayed dismiss when the flag is clear, onPause withdraws any
 * pending dismiss, and close() schedules one directly.
 */
package com.fendanex.acorn.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class LoadingAndToastDialogFragment extends DialogFragment {

    private Context mContext;

    private Handler mLocalHandler = new Handler();

    /**
     * Read only in onCreateDialog, so setShowText has to come before the dialog is built; a null
     * or empty value keeps the layout's own text.
     */
    private String content;

    /**
     * Not saved with the fragment: an instance the system recreates starts at false, so it
     * dismisses itself one second after resuming, and its text is lost as well.
     */
    private boolean isShowing = false;

    private TextView mTextContent;

    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public void setShowText(String content){
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.ui_create_bitmap_dialog);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

        mTextContent = (TextView) dialog.findViewById(R.id.text_content);
        if(!TextUtils.isEmpty(content)){
            mTextContent.setText(content);
        }

        return dialog;
    }



    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f; //设置对话框背景为透明
        window.setAttributes(windowParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isShowing) {
            // If the fragment was resumed without show() having set the flag, or after close()
            // cleared it, the dismiss is scheduled for one second later.
            mLocalHandler.postDelayed(mCloseRunnable, 1000);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        isShowing = true;
        super.show(manager,tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        isShowing = true;
        return super.show(transaction,tag);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A close() still waiting when the fragment pauses is dropped here and posted again in
        // onResume().
        mLocalHandler.removeCallbacks(mCloseRunnable);
    }

    public boolean isShowing(){
        return isShowing;
    }

    /**
     * Dismisses one second after the call, or, if the fragment pauses first, one second after it
     * next resumes.
     */
    public void close() {

        isShowing = false;
        mLocalHandler.postDelayed(mCloseRunnable, 1000);
    }
}
