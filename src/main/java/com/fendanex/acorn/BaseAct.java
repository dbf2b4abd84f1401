/*
 * Gives every activity that extends it a shared setup: an edge-to-edge status bar, analytics page
 * tracking, one reusable toast and a single HTTP callback that routes request outcomes into
 * overridable hooks. A subclass starts a request with doRequest, which calls showProgress and
 * hands the operation to HttpRequestManager together with the listener built lazily by
 * getOperationListener. That listener calls hideProgress on each result, not-okay or error
 * outcome. It then forwards to handleResult, handleNotOkay or handleError, which do the common
 * work and then call the onRequest hooks that subclasses override. Lifecycle callbacks maintain
 * the recreation, back-from-home and receiver flags that subclasses can read.
 */
package com.fendanex.acorn;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.instabug.library.InstabugTrackingDelegate;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.RegisterDeviceTokenAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ErrorUtils;
import com.fendanex.acorn.util.NetStateUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;

import org.elroren.photo.util.StatusBarUtils;

public abstract class BaseAct extends FragmentActivity implements UmengPageProvider {

    public static final String TAG = "DEBUG_ACTIVITY";
    /**
     * True only when onCreate received a saved-state bundle carrying KEY_HAS_ENTER, which
     * onSaveInstanceState always writes. It is false on a fresh launch and true after the system
     * recreates the activity.
     */
    protected boolean recreateWhenKilledBySystem = false;
    /**
     * Set in onStop when SystemUtils reports the app is no longer in the foreground. onResume
     * clears it only when Wi-Fi is not active, so with Wi-Fi on it stays true for subclasses to
     * read.
     */
    protected boolean backFromHome = false;
    /**
     * Lets onDestroy call unbindBroadcastReceiver only after bindBroadcastReceiver has run. The
     * base versions of both only flip this flag.
     */
    private boolean mIsRegisterBroadCastReceiver = false;
    /**
     * One Toast reused for every message, so a new text replaces the one on screen instead of
     * queuing another toast.
     */
    private Toast mToast;
    /**
     * Built on first use by getOperationListener and shared by every request this activity issues
     * until clearResultListener drops it.
     */
    private HttpCallback mResultListener = null;
    private static final String KEY_HAS_ENTER = "KEY_HAS_ENTER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("TAG", "current run class " + this.getClass().getSimpleName());
        recreateWhenKilledBySystem = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_HAS_ENTER, false) : false;
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        int flag;
        // From Android 6.0 the light status bar flag gives dark icons on a light bar. Older
        // devices of two brands also get a vendor helper from StatusBarUtils, and all other
        // devices get only the full-screen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            StatusBarUtils.MIUISetStatusBarLightMode(this.getWindow(), false);
        } else if (Build.BRAND.equalsIgnoreCase("meizu")) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            StatusBarUtils.FlymeSetStatusBarLightMode(this.getWindow(), false);
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        // LAYOUT_FULLSCREEN lets content draw under the status bar; setContentView then pads the
        // root back down when fitsSystemWindows returns true.
        getWindow().getDecorView().setSystemUiVisibility(flag);
        // Drawing the system bar background and clearing the translucent flag are what let the
        // setStatusBarColor calls below take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Below 6.0 the light-icon flag is unavailable, so the bar gets the font_light_gray color.
        // From 6.0 it is transparent and the content under it shows through.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.font_light_gray));
        } else {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Marks the receiver as bound so onDestroy later calls unbindBroadcastReceiver.
        bindBroadcastReceiver();
    }

    /**
     * Only this int overload applies the inset handling. When fitsSystemWindows is true, the first
     * child of the content frame takes the status bar inset as padding, and clipToPadding false
     * still lets its children draw into that padded strip. An empty content frame is left
     * untouched.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (fitsSystemWindows()) {
            ViewGroup rootView = ((ViewGroup)findViewById(android.R.id.content));
            if (rootView != null && rootView.getChildCount() > 0) {
                View childView = rootView.getChildAt(0);
                childView.setFitsSystemWindows(true);
                if (childView instanceof ViewGroup) {
                    ((ViewGroup) childView).setClipToPadding(false);
                }
            }
        }
    }

    /** Screens lie under the status bar's room by default; translucent and dialog-like ones return false. */
    public boolean fitsSystemWindows() {
        return true;
    }

    /**
     * Always writes KEY_HAS_ENTER, which is how onCreate tells a system recreation from a fresh
     * launch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_ENTER, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from the subclass through UmengPageProvider; onPause ends the same
        // page.
        MobclickAgent.onPageStart(getUmengPageName());
        MobclickAgent.onResume(this);
        if(backFromHome && !NetStateUtils.isWifiActive(this)){
            backFromHome = false;
        }
        // Clears pending push notifications each time any screen of the app comes to the front.
        MiPushClient.clearNotification(MLApplication.getInstance());
        getWindow().getDecorView().requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getUmengPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean foreground = SystemUtils.isRunningForeground(this);
        if(!foreground){
            backFromHome = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from a subclass's unbind is swallowed so that destruction always
        // completes.
        super.onDestroy();
        if (mIsRegisterBroadCastReceiver) {
            try {
                unbindBroadcastReceiver();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are reported to Instabug's tracking. Any exception it throws is printed and
        // dropped, and normal dispatch always follows.
        try {
            InstabugTrackingDelegate.notifyActivityGotTouchEvent(ev, this);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Requests already sent keep the callback instance they were given, even after
     * clearResultListener. Every outcome calls hideProgress first, so each showProgress from
     * doRequest is matched by a hide when that request finishes.
     */
    public HttpCallback getOperationListener() {
        //只要不为空，就不需要new对象。
        if (null == mResultListener) {
            mResultListener = new HttpCallback() {

                @Override
                public void onStateChanged(long handlerId, Bundle reqParam, int currSize, Object currData) {
                }

                @Override
                public void onResult(long handlerId, Bundle reqParam, HttpResponse result) {
                    hideProgress();
                    // The retry toast appears only when result and reqParam are both null. If
                    // either is present, handleResult runs, so it can receive a null result; for
                    // example, a null result with a non-null bundle still reaches it. Results that
                    // arrive after finish() are dropped.
                    if (null != result || null != reqParam) {
                        if (!isFinishing()) {
                            BaseAct.this.handleResult(handlerId, reqParam, result);
                        }
                    } else {
                        mToast.setText("未能成功获取数据，请重试。");
                        mToast.show();
                    }
                }

                // The not-okay and error paths skip the isFinishing check, so their handlers can
                // run on a finishing activity.
                @Override
                public void onNotOkay(long handlerId, Bundle reqParam, int status, String message) {
                    hideProgress();
                    BaseAct.this.handleNotOkay(handlerId, reqParam, status, message);
                }

                // Both error overloads print the stack trace and end in the same handleError.
                @Override
                public void onError(long handlerId, Bundle reqParam, IOException e) {
                    hideProgress();
                    e.printStackTrace();
                    BaseAct.this.handleError(handlerId, reqParam, e);
                }

                @Override
                public void onError(long handlerId, Bundle reqParam, Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    BaseAct.this.handleError(handlerId, reqParam, e);
                }
            };
        }
        return mResultListener;
    }

    /**
     * Skipped entirely, without calling showProgress, once the activity is finishing.
     */
    public void doRequest(HttpOperation mOperation) {
        if (!isFinishing()) {
            showProgress();
            HttpRequestManager.getInstance().request(mOperation, getOperationListener());
        }
    }

    public void doRequest(HttpOperation mOperation, Bundle bundle) {
        if (!isFinishing()) {
            showProgress();
            HttpRequestManager.getInstance().request(mOperation, bundle, getOperationListener());
        }
    }

    public void doRequest(HttpRequest request, Class<? extends ResponseParser> parser) {
        if (!isFinishing()) {
            showProgress();
            HttpRequestManager.getInstance().request(request, parser, getOperationListener());
        }
    }

    /**
     * Unlike the other overloads, this one sends without the isFinishing check and without
     * showProgress, although hideProgress still runs when it finishes.
     */
    public void doRequest(HttpRequest request, ContentValues values, Bundle param, Class<? extends ResponseParser> parser) {
        HttpRequestManager.getInstance().request(request, values, parser, param, getOperationListener());
    }

    /**
     * Empty hooks for a loading indicator. Every doRequest overload except the four-argument one
     * calls showProgress, and every listener outcome calls hideProgress.
     */
    public void showProgress() {

    }

    public void hideProgress() {

    }
    /**
     * Both overloads reuse mToast, replacing any text still on screen.
     */
    protected void toast(String text){
        mToast.setText(text);
        mToast.show();
    }

    protected void toast(int stringResId){
        mToast.setText(stringResId);
        mToast.show();
    }
    /**
     * For handler id 1010 whose data is Boolean true, it calls UserSession.getUser and discards
     * the value; data must be a Boolean there because it is cast. After that, onRequestResult and
     * then onRequestSucceeded run for every result, including a null one.
     */
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {

        if (handlerId == 1010L){
            if(result!=null&&result.data!=null&&(Boolean)result.data){
                UserSession.getInstance().getUser();
            }
        }
        onRequestResult(handlerId, param, result);
        onRequestSucceeded(handlerId, param, result);
    }

    /** The result, not-okay and error hooks under the names older activities override (DesignerJoinActivity, PriceActivity, EditUserInfoActivity, ...). */
    protected void onRequestResult(long handlerId, Bundle param, HttpResponse result) {
    }

    protected void onRequestSucceeded(long handlerId, Bundle param, HttpResponse result) {
    }

    protected void onRequestFailed(long handlerId, Bundle param, int status, String message) {
    }

    protected void onRequestError(long handlerId, Bundle param, Exception e) {
    }

    protected void onRequestException(long handlerId, Bundle param, Exception e) {
    }


    /**
     * ErrorUtils gets the first chance, and only when it returns false do the status branches run.
     * For 110 and 99, the user id for LogoutAction is read before clearUserInfo wipes the session,
     * so that order must stay; 99 also sends RegisterDeviceTokenAction first. Any other status
     * shows the server message. onRequestFailed runs in every case, handled or not.
     */
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {

        boolean handled = ErrorUtils.handleError(handlerId, param, status, message);
        if(!handled){
            if (status == 110) {
                ToastUtils.getCenterLargeToast(this, "账号异常登出，请重新登录.", Toast.LENGTH_SHORT).show();
                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
            }else if (status == 99){
                ToastUtils.getCenterLargeToast(this, "账号异常登出，请重新登录.", Toast.LENGTH_SHORT).show();
                doRequest(new RegisterDeviceTokenAction(SystemUtils.getDeviceInfo(MLApplication.getInstance())));
                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
            }else{
                mToast.setText(message);
                mToast.show();
            }
        }
        onRequestFailed(handlerId, param, status, message);
    }

    /**
     * Shows the generic network_error text, then calls onRequestError and onRequestException with
     * the same exception.
     */
    protected void handleError(long handlerId, Bundle param, Exception e) {
        mToast.setText(R.string.network_error);
        mToast.show();
        onRequestError(handlerId, param, e);
        onRequestException(handlerId, param, e);
    }

    /**
     * The next getOperationListener call builds a new callback. Requests already in flight still
     * report to the old one, which still refers to this activity.
     */
    public void clearResultListener() {
        mResultListener = null;
    }

    /**
     * The base versions only track the flag, so subclasses that override them should call super to
     * keep onDestroy's check accurate.
     */
    protected void unbindBroadcastReceiver() {
        mIsRegisterBroadCastReceiver = false;
    }

    protected void bindBroadcastReceiver() {
        mIsRegisterBroadCastReceiver = true;
    }
}
