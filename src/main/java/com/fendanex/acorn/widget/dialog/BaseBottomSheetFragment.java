/*
 * Provides an abstract bottom-sheet dialog fragment that shows a subclass layout, opens fully
 * expanded, and routes network requests and their callbacks through overridable hooks. onAttach
 * stores the context, which onCreateDialog later uses to inflate the layout named by
 * getLayoutResId and pass it to initView. The sheet behavior is then taken from the content's
 * parent, and onStart forces it to the expanded state. The doRequest overloads show progress and
 * hand work to the shared HttpRequestManager with one lazily built callback. That callback checks
 * that the fragment is still attached, then hides progress and dispatches to handleResult,
 * handleNotOkay or handleError.
 */
package com.fendanex.acorn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpTask;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.ResponseParser;
import com.chonwhite.httpoperation.operation.HttpRequest;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LogoutAction;
import com.fendanex.acorn.action.RegisterDeviceTokenAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ErrorUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;

import java.io.IOException;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Built from the runtime class, so each subclass tags its output with its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * One callback is shared by every request from this fragment. It is built on first use and
     * dropped in onDestroy.
     */
    private HttpCallback mResultListener = null;

    protected Context mContext;
    protected Dialog dialog;
    protected View rootView;
    private Toast mToast;
    protected BottomSheetBehavior mBehavior;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One Toast is reused for every message, so setting new text replaces what is showing
        // instead of stacking toasts.
        mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which the dialog fragment runs before onStart.
        // Expanding here opens the sheet at full height rather than at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup)rootView.getParent()).removeView(rootView);

        if(mResultListener != null) {
            mResultListener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // Inflated from the context saved in onAttach, with no parent view.
        rootView = View.inflate(mContext, getLayoutResId(), null);
        initView(rootView);
        dialog.setContentView(rootView);

        // setContentView wraps rootView in the bottom-sheet container, and that parent carries the
        // BottomSheetBehavior. So this lookup must come after setContentView.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        // Must be hideable so that close(true) can move the sheet to STATE_HIDDEN.
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        // The view's height is still zero before its first layout, so the peek height is set in a
        // posted task that runs after layout. For example, content measuring 600 px gets a 600 px
        // peek, so a collapsed sheet still shows all of it.
        rootView.post(() -> {
            mBehavior.setPeekHeight(rootView.getHeight());

        });

        return dialog;
    }


    /**
     * Returns false before onCreateDialog has run.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * With animation, the sheet is moved to the hidden state and the behavior slides it out;
     * without, the fragment is dismissed at once. When mBehavior is still null, the animated path
     * does nothing.
     */
    public void close(boolean needAnim) {
        if(needAnim) {
            if(mBehavior != null) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }


    /**
     * Read once in each onCreateDialog. initView gets the inflated view before it is set as the
     * dialog content, so subclasses can look up its children there.
     */
    public abstract int getLayoutResId();
    public abstract void initView(View rootView);

    // -------------------------------------------------------
    // enclosing network controller
    //

    public HttpCallback getOperationListener() {
        if (mResultListener == null) {
            mResultListener = new HttpCallback() {

                @Override
                public void onResult(long reqId, Bundle reqParam, HttpResponse result) {
                    // Callbacks can arrive after the fragment has detached, and these checks drop
                    // them. Only detachment counts, so a fragment that is being removed but is
                    // still attached gets past this.
                    if (!checkIsBaseStubAlive()) return;

                    // A null result together with null parameters counts as a failed fetch and
                    // shows the generic toast. Otherwise the response goes to handleResult, unless
                    // the fragment is being removed, in which case the method returns before
                    // progress is hidden.
                    if (result == null && reqParam == null) {
                        mToast.setText("\u672a\u80fd\u6210\u529f\u83b7\u53d6\u6570\u636e\uff0c\u8bf7\u91cd\u8bd5\u3002");
                        mToast.show();
                    } else {
                        if (isRemoving()) {
                            return;
                        }
                        handleResult(reqId, reqParam, result);
                    }

                    // Both the general and the per-request hide hooks are called, so overriders
                    // can track progress either way.
                    hideProgress();
                    hideProgressById(reqId);
                }

                @Override
                public void onNotOkay(long reqId, Bundle reqParam, int errno, String errstr) {
                    if (!checkIsBaseStubAlive()) return;

                    hideProgress();
                    handleNotOkay(reqId, reqParam, errno, errstr);
                }

                @Override
                public void onError(long reqId, Bundle reqParam, IOException e) {
                    if (!checkIsBaseStubAlive()) return;

                    hideProgress();
                    handleError(reqId, reqParam, e);
                }

                @Override
                public void onError(long reqId, Bundle reqParam, Exception e) {
                    if (!checkIsBaseStubAlive()) return;

                    hideProgress();
                    handleError(reqId, reqParam, e);
                }

                // Step updates are ignored.
                @Override
                public void onStateChanged(long reqId, Bundle reqParam, int operationId, Object step) {
                }

                private boolean checkIsBaseStubAlive() {
                    return ! BaseBottomSheetFragment.this.isDetached();
                }
            };
        }

        return mResultListener;
    }

    public void doRequest(HttpOperation operation) {
        // Each overload drops the request without showing progress once the fragment is being
        // removed.
        if(isRemoving()) return;
        showProgress();
        HttpRequestManager.getInstance().request(operation, getOperationListener());
    }

    public void doRequest(HttpOperation operation, Bundle newParam) {
        if(isRemoving()) return;
        showProgress();
        HttpRequestManager.getInstance().request(operation, newParam, getOperationListener());
    }

    public void doRequest(HttpRequest operation, Class<? extends ResponseParser> clazz) {
        if(isRemoving()) return;
        showProgress();
        HttpRequestManager.getInstance().request(operation, clazz, getOperationListener());
    }

    public void doRequest(HttpTask httpRequest) {
        if(isRemoving()) return;
        showProgress();
        HttpRequestManager.getInstance().request(httpRequest);
        // Unlike the other overloads, this one attaches the callback to the task itself instead of
        // passing it to the manager.
        httpRequest.setOperationListener(getOperationListener());
    }

    /**
     * The three progress hooks do nothing by default. Each doRequest calls showProgress, and the
     * callbacks call hideProgress.
     */
    public void showProgress() {

    }

    public void hideProgress() {

    }

    public void hideProgressById(long reqId) {

    }

    /**
     * By default a successful response is ignored.
     */
    protected void handleResult(long reqId, Bundle reqParam, HttpResponse result) {

    }

    protected void handleNotOkay(long reqId, Bundle reqParam, int errno, String errstr) {
        // ErrorUtils gets the first chance, and the local fallbacks below run only when it reports
        // the error as not handled.
        boolean handled = ErrorUtils.handleError(reqId, reqParam, errno, errstr);
        if(!handled) {
            // For code 110, a toast is shown, a logout is requested for the current user, the
            // session is cleared and ACTION_LOGOUT is broadcast. The user id must be read before
            // clearUserInfo, which is why the request comes first.
            if (errno == 110) {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "\u60a8\u7684\u7a9d\u725b\u8d26\u53f7\u5df2\u7ecf\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u767b\u5f55\u3002", Toast.LENGTH_SHORT).show();

                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_LOGOUT"));
            }else if(errno == 99){
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "\u8d26\u53f7\u5f02\u5e38\u767b\u51fa,\u8bf7\u91cd\u65b0\u767b\u5f55\u3002", Toast.LENGTH_SHORT).show();
                doRequest(new RegisterDeviceTokenAction(SystemUtils.getDeviceInfo(MLApplication.getInstance())));
                doRequest(new LogoutAction(UserSession.getInstance().getUser().getUserId()));
                UserSession.getInstance().clearUserInfo();
            } else {
                // For any other code, the server's errstr is shown in the shared toast.
                if (mToast != null) {
                    mToast.setText(errstr);
                    mToast.show();
                }
            }
        }
    }

    /**
     * Both onError overloads end here, and every exception type shows the same network-error
     * string.
     */
    protected void handleError(long reqId, Bundle reqParam, Exception e) {
        mToast.setText(R.string.network_error);
        mToast.show();
    }

}
