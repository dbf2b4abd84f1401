/*
 * Shows a full-screen, transparent, non-cancelable-by-outside-touch dialog with a progress view,
 * then swaps it for a "finished" message and dismisses itself. show() marks the fragment as
 * showing; onResume starts the progress animation only if that mark is set and the views exist,
 * otherwise dismisses. close() clears the mark, reveals the done layout and posts a dismiss 1000
 * ms later, and onPause cancels that pending dismiss. close() has visible effect only after
 * onCreateDialog has bound the views.
 */
package com.fendanex.acorn.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * 自定义带有loading的对话框，loading完成后，并将完成后的提示toast表示为一个对话框显示出来
 */
public class LoadingAndToastFinishedDialogFragment extends DialogFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment; it only carries the delayed
     * dismiss posted by close().
     */
    private Handler mLocalHandler = new Handler();
    /**
     * True between show() and close(); a fragment re-created by the system through the no-argument
     * constructor starts false, so onResume dismisses it.
     */
    private boolean isShowing = false;
    private Context mContext;
    private TextView mTvFinished;
    private String mFinishedText;
    private ProgressView mProgressView;
    private Runnable mCloseRunnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };
    private View mDoneLayout;

    public LoadingAndToastFinishedDialogFragment() {
    }

    /**
     * The text is held only in a field, so it is not carried into an instance re-created through
     * the no-argument constructor.
     */
    public LoadingAndToastFinishedDialogFragment(Activity context, String finishedText) {
        mContext = context;
        mFinishedText = finishedText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Falls back to the hosting activity when no context was passed in.
        Dialog dialog = new Dialog(mContext != null ? mContext : getActivity());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.ui_clear_pic_cache_dialog);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setCanceledOnTouchOutside(false);

        mProgressView = (ProgressView) dialog.findViewById(R.id.progress_bar);
        mDoneLayout = dialog.findViewById(R.id.layout_done);
        mTvFinished = (TextView)dialog.findViewById(R.id.tv_finished);
        mTvFinished.setText(mFinishedText);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismissing covers both a close() that already ran and an instance restored without
        // show().
        if (mProgressView != null && isShowing)
            mProgressView.startLoading();
        else
            dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        isShowing = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        isShowing = true;
        return super.show(transaction, tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If a pending dismiss is removed here, the next onResume still dismisses, because close()
        // has already cleared isShowing.
        mLocalHandler.removeCallbacks(mCloseRunnable);
    }

    public boolean isShowing(){
        return isShowing;
    }

    /**
     * Before onCreateDialog has run this only clears the flag; the dismiss then happens on the
     * next onResume.
     */
    public void close(){
        isShowing = false;
        if (mProgressView != null) {
            mProgressView.loadingComplete(true);
            mProgressView.setVisibility(View.GONE);
            mDoneLayout.setVisibility(View.VISIBLE);
            mLocalHandler.postDelayed(mCloseRunnable, 1000);
        }
    }
}
