/*
 * Base popup bound to a Fragment that sends HTTP requests through the shared HttpRequestManager
 * and routes every reply to overridable hooks. Each doRequest overload skips the call when the
 * fragment is null or being removed. Otherwise it calls showProgress and hands over one lazily
 * created HttpCallback. That callback drops replies once the fragment is detached, then dispatches
 * to handleResult, handleNotOkay or handleError and hides progress. handleNotOkay also tears down
 * the session for two error codes, and the showAsDropDown overloads all reach one that sizes the
 * popup to the space below the anchor on API 24 and later.
 */
package com.fendanex.acorn.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.HttpTask;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.RegisterDeviceTokenAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ErrorUtils;
import com.fendanex.acorn.util.OsUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;

import java.io.IOException;

public class BasePopup extends PopupWindow {

    /**
     * Owning fragment; its detached and removing state decides whether requests are sent and
     * whether callbacks act.
     */
    public Fragment fragment;

    public BasePopup(Fragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * Created on first use by getOperationListener and then shared by every request this popup
	 * sends.
	 */
	private HttpCallback mResultListener = null;

    public HttpCallback getOperationListener() {

        if (mResultListener == null) {
            mResultListener = new HttpCallback() {
                public void onStateChanged(long requestId, Bundle bundle, int percent, Object extra) {
                }

                // A reply with neither bundle nor response only shows a retry toast. Otherwise the
                // result reaches handleResult, unless the fragment is being removed by then.
                public void onResult(long requestId, final Bundle bundle, final HttpResponse response) {
                    if (!checkIsBaseStubAlive()) {
                        return;
                    }
                    if(response == null && bundle==null){
                        Toast.makeText(MLApplication.getInstance(),"未能成功获取数据，请重试。",Toast.LENGTH_SHORT).show();
                    }else {
                        if (isRemoving()) {
                            return;
                        }
                        handleResult(requestId, bundle, response);
                    }

                    // Both progress hooks run, so subclasses that track progress per request id
                    // can clear theirs too.
                    hideProgress();
                    hideProgressById(requestId);
                }

                public void onNotOkay(final long requestId, final Bundle bundle, int errorCode, String errorDesc) {
                    if (!checkIsBaseStubAlive()) {
                        return;
                    }
                    hideProgress();
                    handleNotOkay(requestId, bundle, errorCode, errorDesc);
                }

                @Override
                public void onError(long requestId, final Bundle bundle, IOException e) {
                    if (!checkIsBaseStubAlive()) {
                        return;
                    }
                    hideProgress();
                    handleError(requestId, bundle, e);
                }

                @Override
                public void onError(long requestId, final Bundle bundle, Exception e) {
                    if (!checkIsBaseStubAlive()) {
                        return;
                    }
                    hideProgress();
                    handleError(requestId, bundle, e);
                }
            };
        }
        return mResultListener;
    }

    /**
     * Callbacks can arrive after the fragment has left its activity; returning false here makes
     * every callback method return before it touches the UI.
     */
    private boolean checkIsBaseStubAlive() {
        return !fragment.isDetached();
    }

    /**
     * A null fragment counts as removing, so a popup built without one sends no requests.
     */
    public boolean isRemoving(){
        return fragment == null || fragment.isRemoving();
    }


    public  void doRequest(HttpOperation operation) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(operation, getOperationListener());
        }
    }

    public void doRequest(HttpOperation operation, Bundle b){
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(operation,b,getOperationListener());
        }
    }

    public void doRequest(HttpRequest operation, Class<? extends ResponseParser> parser){
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(operation,parser,getOperationListener());
        }
    }

    /**
     * Unlike the other overloads, the manager receives only the task, and the callback is set on
     * the task itself.
     */
    public void doRequest(HttpTask task) {
        if (!isRemoving()) {
            showProgress();
            HttpRequestManager.getInstance().request(task);
            task.setOperationListener(getOperationListener());
        }
    }

    /**
     * Empty hooks; subclasses override them to show and hide a loading indicator around requests.
     */
    public void showProgress() {

    }

    public void hideProgress() {
    }

    public void hideProgressById(long id) {
    }

    /**
     * Empty by default; subclasses override it to consume successful replies.
     */
    protected void handleResult(long requestId, final Bundle bundle, final HttpResponse response) {
    }

    /**
     * ErrorUtils.handleError gets the first chance, and if it reports the error as handled,
     * nothing below runs.
     */
    protected void handleNotOkay(final long requestId, final Bundle bundle, final int errorCode, String errorDesc) {
        if(ErrorUtils.handleError(requestId, bundle, errorCode, errorDesc)){
             return;
        }
        // Code 110 shows a toast, sends a logout request, clears the session and broadcasts
        // ACTION_LOGOUT. Code 99 re-registers the device token first, then logs out and clears the
        // session, but sends no broadcast. Any other code shows errorDesc as a toast.
        if(errorCode == 110){
            ToastUtils.getCenterLargeToast(MLApplication.getInstance(),"您的窝牛账号已经在其他设备上登录。", Toast.LENGTH_SHORT).show();
            // The user id is read for the logout request before clearUserInfo runs, because the
            // session is cleared right after.
            doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
            UserSession.getInstance().clearUserInfo();
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_LOGOUT"));
        }else if(errorCode == 99) {
            ToastUtils.getCenterLargeToast(MLApplication.getInstance(),"账号异常登出,请重新登录。", Toast.LENGTH_SHORT).show();
            doRequest(new RegisterDeviceTokenAction(SystemUtils.getDeviceInfo(MLApplication.getInstance())));
            doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
            UserSession.getInstance().clearUserInfo();
        }else{
            ToastUtils.showToast(errorDesc);
        }
    }

    /**
     * Both IOException and other exceptions end here with the same generic toast.
     */
    protected void handleError(final long requestId, final Bundle bundle, final Exception e) {
        ToastUtils.showToast("网络异常");
    }

    /**
     * The shorter overloads delegate with zero offsets and top-start gravity, so the sizing logic
     * lives in one place.
     */
    @Override
    public void showAsDropDown(View anchor) {
        this.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        this.showAsDropDown(anchor, xOff, yOff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // On API 24 and later, with a height other than WRAP_CONTENT, the height is capped to the
        // space between the anchor's bottom and the content area's height. Example: content height
        // 1800 and an anchor at y 300 with height 100 give 1800 - 400 = 1400. A height of -1
        // (MATCH_PARENT) or 1500 becomes 1400, while 600 is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int mContentHeight = OsUtils.getContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int mAnchorY = location[1];
                int mAnchorOffY = mAnchorY + anchor.getHeight();
                int mEstimatePopupHeight = mContentHeight - mAnchorOffY;
                if (getHeight() <= 0 || getHeight() >= mEstimatePopupHeight) {
                    setHeight(mEstimatePopupHeight);
                    super.showAsDropDown(anchor, xOff, yOff, gravity);
                } else {
                    super.showAsDropDown(anchor, xOff, yOff, gravity);
                }
            }
        } else {
            super.showAsDropDown(anchor, xOff, yOff, gravity);
        }
    }


}
