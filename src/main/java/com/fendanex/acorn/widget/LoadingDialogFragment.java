/*
 * Shows a full-screen loading dialog with a loading text, then a completion text, and dismisses
 * itself one second after complete(). show() or setShowing() mark it as showing; onResume starts
 * the progress view only when marked, otherwise dismisses. The two texts are saved in
 * onSaveInstanceState and restored in onCreateDialog, while isKill blocks the delayed dismiss
 * between saving state and the next resume. A back-key release notifies the optional
 * OnDismissListener. complete() and onResume with the mark set need the views bound by
 * onCreateDialog.
 */
package com.fendanex.acorn.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class LoadingDialogFragment extends DialogFragment {
    private Handler mLocalHandler = new Handler();
    private boolean isShowing = false;
    private Context mContext;
    private TextView mLoadingTextView;
    private TextView mCompleteTextView;
    private View mLoadingLayout;
    private String mLoadingText;
    private String mCompleteText;
    private ProgressView mProgressView;
    
    
    private View mDoneLayout;
    
    /**
     * Called when the back key is released on the dialog, not on every dismissal.
     */
    public interface OnDismissListener {
        public void onDismiss();
    }
    
    /**
     * Optional; null means back presses are not reported.
     */
    private OnDismissListener mOnDismissListener;
    
    private Runnable mCloseRunnable = new Runnable() {
        public void run() {
            // isKill is set once state has been saved and cleared on resume, so a close firing in
            // between is skipped. Errors from dismissAllowingStateLoss are ignored.
            if (!isKill) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    public LoadingDialogFragment() {
    }

    public LoadingDialogFragment(FragmentActivity context, String loadingText, String completeText) {
        mContext = context;
        mLoadingText = loadingText;
        mCompleteText = completeText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restored values win over constructor values; the constructor values serve as defaults
        // when a key is absent.
        if (savedInstanceState != null) {
            mLoadingText = savedInstanceState.getString("loading_text", mLoadingText);
            mCompleteText = savedInstanceState.getString("complete_text", mCompleteText);
        }
        // The no-argument constructor leaves mContext null, so the host activity is used then.
        final Dialog dialog = new Dialog(mContext != null ? mContext : getActivity());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setContentView(R.layout.ui_login_and_sync_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // Checking ACTION_UP reports one press once rather than on both down and up
                // events.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mOnDismissListener != null) {
                        mOnDismissListener.onDismiss();
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog still handles back in
                // its usual way.
                return false;
            }
        });
        mProgressView = (ProgressView) dialog.findViewById(R.id.progress_bar);
        mDoneLayout = dialog.findViewById(R.id.layout_done);
        mLoadingTextView = (TextView)dialog.findViewById(R.id.tv_loading);
        mLoadingTextView.setText(mLoadingText);
        mCompleteTextView = (TextView)dialog.findViewById(R.id.tv_complete);
        mCompleteTextView.setText(mCompleteText);
        mLoadingLayout = dialog.findViewById(R.id.layout_loading);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isKill here lets a complete() posted after this resume dismiss again.
        isKill = false;
        // Without the mark, for example after complete() or a system re-creation, the dialog is
        // removed instead of resumed.
        if (isShowing)
            mProgressView.startLoading();
        else
            dismiss();
    }

    /**
     * Lets a caller set the mark without going through show(); false makes the next onResume
     * dismiss.
     */
    public void setShowing(boolean isShowing){
        this.isShowing = isShowing;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending dismiss is dropped; if complete() already ran, onResume dismisses instead
        // because isShowing is false.
        mLocalHandler.removeCallbacks(mCloseRunnable);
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

    /**
     * The field keeps the value for onCreateDialog and state saving when the view is not yet
     * bound.
     */
    public void setLoadingText(String loadingText) {
        mLoadingText = loadingText;
        if (mLoadingTextView != null)
            mLoadingTextView.setText(loadingText);
    }
    
    public void setCompleteText(String completeText) {
        mCompleteText = completeText;
        if (mLoadingTextView != null)
            mCompleteTextView.setText(completeText);
    }
    
    public boolean isShow(){
        return isShowing;
    }
    
    /**
     * Throws NullPointerException if called before onCreateDialog, since the views are used
     * without checks.
     */
    public void complete(){
        isShowing = false;
        mProgressView.loadingComplete(true);
        mLoadingLayout.setVisibility(View.GONE);
        mDoneLayout.setVisibility(View.VISIBLE);
        mLocalHandler.postDelayed(mCloseRunnable, 1000);
    }
    
    private boolean isKill = false;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("loading_text", mLoadingText);
        outState.putString("complete_text", mCompleteText);
        // Set after the texts are written, so a dismiss arriving before the next onResume is
        // skipped.
        isKill = true;
    }
    
    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }
    
}
