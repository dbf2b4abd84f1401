/*
 * Gives page fragments shared request plumbing, a status-bar top padding and analytics page
 * tracking. doRequest shows progress and sends through HttpRequestManager with one lazily made
 * callback. That callback first checks that the view is still alive and then forwards to
 * handleResult, handleNotOkay or handleError. The top padding comes from MLApplication.topPadding
 * unless setParentPadding ran first. It is applied to the root view on resume and when the
 * fragment is shown again, except in a fragment that was given a parent stub. init, called in
 * onActivityCreated, fills in the parent activity and the toast that the handlers use.
 */
package com.fendanex.acorn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.HttpTask;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.RegisterDeviceTokenAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ErrorUtils;
import com.fendanex.acorn.util.PermissionUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class BaseStub extends Fragment implements UmengPageProvider{

    protected FragmentActivity mParentAct;
    private Toast mToast;
    private HttpCallback mResultListener = null;
    protected boolean recreateWhenKilledBySystem = false;
    private boolean mIsRegisterBroadCastReceiver = false;
    private static final String KEY_HAS_ENTER = "KEY_HAS_ENTER";
    /**
     * Set true in onSaveInstanceState and not cleared anywhere in this class.
     */
    protected boolean abruptlyKill = false;
    /**
     * Static, so all instances share it. Each onCreate overwrites it with its own class name, so
     * it holds the name of the most recently created fragment.
     */
    public static String TAG;
    protected final String KEY_REFRESH = "key_refresh";
    public static final int PADDING_ZERO = 0;
    /**
     * True once setParentPadding has run, which stops onCreate from replacing the given value with
     * the application default.
     */
    private boolean mSetPadding;
    private int mParentPadding;
    private boolean destroyView = false;
    /**
     * Set by setParentStub; when it is non-null, inflateParentPadding does nothing.
     */
    private BaseStub mParentStub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        Log.i("TAG", "current run class " + TAG);
        recreateWhenKilledBySystem = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_HAS_ENTER, false) : false;
        // Example: calling setParentPadding(0) before onCreate keeps 0, while a fresh fragment
        // without that call takes MLApplication.topPadding. After a system recreation neither
        // happens here, so the padding stays 0 unless it is set again.
        if(!recreateWhenKilledBySystem&&!mSetPadding){
            mParentPadding = MLApplication.topPadding;
        }
    }

    /**
     * Reapplies the padding each time the fragment is shown again, because hide and show do not go
     * through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden==false&&getRootView()!=null){
            inflateParentPadding(getRootView(), getParentPadding());
        }
    }

    /**
     * Sets only the top padding and zeroes left, right and bottom, replacing whatever padding the
     * layout declared.
     */
    public void inflateParentPadding(View rootView, int padding){
        //若有上级Satck,Padding已经在上级设置了，不需要设置自身
        if(mParentStub==null){
            rootView.setPadding(0, padding, 0, 0);
        }
    }

    protected int getParentPadding() {
        return mParentPadding;
    }

    /**
     * Calling this before onCreate is what makes the value stick; otherwise onCreate overwrites it
     * with the default.
     */
    public void setParentPadding(int parentPadding) {
        mSetPadding = true;
        this.mParentPadding = parentPadding;
    }

    public void setParentStub(BaseStub parentStub) {
        this.mParentStub = parentStub;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        abruptlyKill = true;
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_ENTER, true);
    }

    @Override
    public void onResume() {
        // The padding is applied before super.onResume, and only once a view exists.
        if(getRootView()!=null){
            inflateParentPadding(getRootView(),getParentPadding());
        }
        super.onResume();
        MobclickAgent.onPageStart(getUmengPageName());
    }

    public View getRootView() {
        return this.getView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getUmengPageName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing destroyView here re-enables result delivery for a view re-created after
        // onDestroyView.
        destroyView = false;
        init();
        bindBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One callback is shared by all requests until onDestroyView drops it. Each outcome returns
     * silently when the view is destroyed, the fragment is detached or its activity is null, so
     * nothing touches a dead view.
     */
    public HttpCallback getOperationListener() {
        // 只要不为空，就不需要new对象。
        if (null == mResultListener) {
            mResultListener = new HttpCallback() {

                @Override
                public void onStateChanged(long handlerId, Bundle reqParam, int currSize, Object currData) {
                }

                @Override
                public void onResult(long handlerId, Bundle reqParam, HttpResponse result) {
                    if(!isViewActive()){
                        return;
                    }
                    // Toasts only when result and reqParam are both null. Otherwise handleResult
                    // runs, possibly with a null result, unless the fragment is being removed; in
                    // that case the method returns before either hide call.
                    if (null != result || null != reqParam) {
                        if(isRemoving()){
                            return;
                        }
                        handleResult(handlerId, reqParam, result);
                    } else {
                        mToast.setText("未能成功获取数据，请重试。");
                        mToast.show();
                    }
                    // On this path progress is hidden after handleResult, and hideProgressById
                    // lets a subclass hide the indicator tied to this handler id. The not-okay and
                    // error paths call only hideProgress.
                    BaseStub.this.hideProgress();
                    BaseStub.this.hideProgressById(handlerId);
                }

                @Override
                public void onNotOkay(long handlerId, Bundle reqParam, int status, String message) {
                    if(!isViewActive()){
                        return;
                    }
                    hideProgress();
                    handleNotOkay(handlerId, reqParam, status, message);
                }

                @Override
                public void onError(long handlerId, Bundle reqParam, IOException e) {
                    if(!isViewActive()){
                        return;
                    }
                    hideProgress();
                    handleError(handlerId, reqParam, e);
                }

                @Override
                public void onError(long handlerId, Bundle reqParam, Exception e) {
                    if(!isViewActive()){
                        return;
                    }
                    hideProgress();
                    handleError(handlerId, reqParam, e);
                }

                /**
                 * view是否可用
                 */
                private boolean isViewActive() {
                    // destroyView is set in onDestroyView and cleared in onActivityCreated.
                    return !BaseStub.this.isDestroyView() && !BaseStub.this.isDetached() && BaseStub.this.getActivity() != null;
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
     * Empty hook for per-request indicators; only the result path calls it.
     */
    public void hideProgressById(long handlerId){

    }

    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {

    }

    /**
     * ErrorUtils decides first, and only unhandled statuses reach the branches. The toasts use the
     * application context, so they still work after mParentAct is cleared. For 110 and 99, the
     * user id for LogoutAction is read before clearUserInfo. Status 110 also broadcasts
     * ACTION_LOGOUT, and 99 sends RegisterDeviceTokenAction first. Other statuses show the server
     * message only when mToast exists.
     */
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {
        boolean handled = ErrorUtils.handleError(handlerId, param, status, message);
        if(!handled){
            if (status == 110) {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "您的Example账号已经在其他设备上登录。", Toast.LENGTH_SHORT).show();
                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_LOGOUT"));
            }else if (status == 99){
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "账号异常登出,请重新登录。", Toast.LENGTH_SHORT).show();
                doRequest(new RegisterDeviceTokenAction(SystemUtils.getDeviceInfo(MLApplication.getInstance())));
                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
            }else if (mToast!=null) {
                mToast.setText(message);
                mToast.show();
            }
        }
    }

    protected void handleError(long handlerId, Bundle param, Exception e) {
        // mToast is created in init, so this assumes onActivityCreated has run.
        mToast.setText(R.string.network_error);
        mToast.show();
    }

    protected void unbindBroadcastReceiver() {
        mIsRegisterBroadCastReceiver = false;
    }

    protected void bindBroadcastReceiver() {
        mIsRegisterBroadCastReceiver = true;
    }

    /**
     * Subclasses that override this should call super, because mToast and mParentAct are set only
     * here.
     */
    protected void init() {
        mParentAct = getActivity();
        mToast = Toast.makeText(mParentAct, "", Toast.LENGTH_SHORT);
    }

    protected void showToastMsg(String strMsg) {
        mToast.setText(strMsg);
        mToast.show();
    }

    @Override
    public void onDestroy() {
        if (mIsRegisterBroadCastReceiver) {
            try {
                unbindBroadcastReceiver();
            }catch(Exception e){

            }
        }
        // Cleared so the fragment holds no activity reference after destruction.
        mParentAct = null;
        super.onDestroy();
    }

    /**
     * Requests still in flight keep the dropped callback. Its view check sees destroyView as true
     * and ignores their outcomes until a new view is created.
     */
    @Override
    public void onDestroyView() {
        if (mResultListener != null) {
            mResultListener = null;
        }

        // drop the child fragment manager so a re-created view gets a fresh one
        try {
            // The private field is looked up on the support Fragment class. If the lookup or the
            // write throws, the exception is printed and the rest of onDestroyView still runs.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (Exception e) {
            System.out.printf(e.toString());
        }

        super.onDestroyView();
        // Set only after super returns; the callback's view check reads it.
        destroyView = true;
    }

    /** The back key while this is the shown tab root of MainActivity: true when consumed here. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isDestroyView() {
        return destroyView;
    }
    /**
     * The base behavior runs first, then PermissionUtils receives the same result for this
     * fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
