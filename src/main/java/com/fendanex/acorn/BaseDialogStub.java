/*
 * Gives dialog fragments the same request plumbing as the activity base. doRequest shows progress
 * and sends through HttpRequestManager with one lazily made callback, which hides progress and
 * forwards to handleResult, handleNotOkay or handleError. The parent activity, inflater and toast
 * are filled in init, which runs from onActivityCreated, so they are null before then. A dialog
 * restored from saved state dismisses itself in onCreate, and page analytics run between onResume
 * and onPause.
 */
package com.fendanex.acorn;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.HttpTask;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.fendanex.acorn.util.NetStateUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public abstract class BaseDialogStub extends DialogFragment implements UmengPageProvider{
    /**
     * Set by init from getActivity. Both handlers pass it to NetStateUtils for their toasts.
     */
    protected Activity mParentAct;
    protected LayoutInflater mInflater;
    private Toast mToast;
    /**
     * Created on first use and dropped in onDestroy; every request from this dialog shares it.
     */
    private HttpCallback mResultListener = null;
    /**
     * True after a system recreation, in which case onCreate dismisses the dialog at once.
     */
    protected boolean recreateWhenKilledBySystem = false;
    private final static String KEY_HAS_ENTER = "KEY_HAS_ENTER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recreateWhenKilledBySystem = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_HAS_ENTER, false) : false;
        // A dialog recreated by the system is not shown again; onSaveInstanceState always writes
        // KEY_HAS_ENTER.
        if(recreateWhenKilledBySystem){
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_ENTER, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getUmengPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getUmengPageName());
    }

    public HttpCallback getOperationListener() {
        // 只要不为空，就不需要new对象。
        if (null == mResultListener) {
            mResultListener = new HttpCallback() {

                @Override
                public void onStateChanged(long handlerId, Bundle reqParam, int currSize, Object currData) {
                }

                @Override
                public void onResult(long handlerId, Bundle reqParam, HttpResponse result) {
                    BaseDialogStub.this.hideProgress();
                    // Toasts only when result and reqParam are both null. Otherwise handleResult
                    // runs unless the fragment is being removed, so it can receive a null result.
                    if (null != result || null != reqParam) {
                        if (!isRemoving()) {
                            handleResult(handlerId, reqParam, result);
                        }
                    } else {
                        mToast.setText("未能成功获取数据，请重试。");
                        mToast.show();
                    }
                }

                // The not-okay and error paths skip the isRemoving check and reach their handlers
                // even while the dialog is being removed.
                @Override
                public void onNotOkay(long handlerId, Bundle reqParam, int status, String message) {
                    hideProgress();
                    BaseDialogStub.this.handleNotOkay(handlerId, reqParam, status, message);
                }

                @Override
                public void onError(long handlerId, Bundle reqParam, IOException e) {
                    BaseDialogStub.this.hideProgress();
                    handleError(handlerId, reqParam, e);
                }

                @Override
                public void onError(long handlerId, Bundle reqParam, Exception e) {
                    hideProgress();
                    handleError(handlerId, reqParam, e);
                }
            };
        }
        return mResultListener;
    }

    public void doRequest(HttpOperation mOperation) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(mOperation, getOperationListener());
        }
    }

    public void doRequest(HttpOperation mOperation, Bundle bundle) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(mOperation, bundle, getOperationListener());
        }
    }

    public void doRequest(HttpRequest request, Class<? extends ResponseParser> parser) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(request, parser, getOperationListener());
        }
    }

    /**
     * Here the listener is attached to the task after the task is handed to the manager, instead
     * of being passed into request.
     */
    public void doRequest(HttpTask request) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(request);
            request.setOperationListener(getOperationListener());
        }
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    /**
     * Empty hook; subclasses override it to read responses.
     */
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {

    }

    /**
     * Both handlers toast through mParentAct, so they rely on init having run.
     */
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {
        NetStateUtils.toastError(mParentAct, status, message);
    }

    /**
     * Every failure shows the same network_error text; the exception is neither shown nor printed
     * here.
     */
    protected void handleError(long handlerId, Bundle param, Exception e) {
        NetStateUtils.toastError(mParentAct, R.string.network_error);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Subclasses that override this should call super, because the toast methods and handlers use
     * these fields.
     */
    protected void init() {
        mParentAct = getActivity();
        mInflater = LayoutInflater.from(mParentAct);
        mToast = Toast.makeText(mParentAct, "", Toast.LENGTH_SHORT);
    }

    protected void showToastMsg(int strResId) {
        mToast.setText(strResId);
        mToast.show();
    }

    protected void showToastMsg(String strMsg) {
        mToast.setText(strMsg);
        mToast.show();
    }

    /**
     * Drops the callback so a later getOperationListener builds a fresh one. Requests still in
     * flight keep the old instance.
     */
    @Override
    public void onDestroy() {
        if (mResultListener != null) {
            mResultListener = null;
        }
        super.onDestroy();
    }
}
