/*
 * An activity that the WeChat SDK opens to return the outcome of a payment. The intent from
 * onCreate or onNewIntent goes through handleIntent to onResp. For a pay command, onResp maps the
 * error code to a message resource, broadcasts it as "action_pay_return" and closes the page one
 * second later. The other lifecycle overrides log to "DEBUG_ACTIVITY", and onPause also logs the
 * running tasks whose top activity is in this package.
 */
package com.fendanex.acorn.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXPayEntryActivity extends BaseAct implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private ActivityManager activityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fetched before anything else, because onPause relies on it to list running tasks.
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Log.d("DEBUG_ACTIVITY", "onCreate WXPayEntryActivity " + this);
        super.onCreate(savedInstanceState);

        // An instance recreated by the system restarts the app and skips the SDK setup, which
        // leaves wxApi unset.
        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(this);
        } else {
            setContentView(R.layout.layout_wx_pay_callback);
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID", false);
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected void onResume() {
        Log.d("DEBUG_ACTIVITY", "onResume " + this);
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("DEBUG_ACTIVITY", "onNewIntent" + this);
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // No request type is handled, so requests are ignored and the page stays open.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types skip the broadcast but still close the page below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result;
            switch (baseResp.errCode) {
                // The values 0, -1 and -2 are the SDK's success, general error and user-cancel
                // codes. For example, a cancelled payment sends error_code_pay_cancel in the
                // "result" extra.
                case 0:
                    result = R.string.error_code_pay_success;
                    break;
                case -1:
                    result = R.string.error_code_pay_failed;
                    break;
                case -2:
                    result = R.string.error_code_pay_cancel;
                    break;
                default:
                    result = R.string.error_code_pay_unknown;
                    break;
            }

            Intent i = new Intent("action_pay_return");
            i.setPackage(MLApplication.getInstance().getPackageName());
            i.putExtra("result", result);
            // Unlike the sign-in result, this is a global broadcast, and setPackage limits
            // delivery to receivers in this app's package.
            MLApplication.getInstance().sendBroadcast(i);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("DEBUG_ACTIVITY", "finish WXPayEntryActivity " + this);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        Log.d("DEBUG_ACTIVITY", "onPause WXPayEntryActivity " + this);
        // Asks for at most 100 tasks, and only those whose top activity belongs to this package
        // are logged.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo rti : runningTaskInfoList) {
            if (rti.topActivity.getPackageName().equals(getPackageName())) {
                Log.d("DEBUG_ACTIVITY", "Task:id=" + rti.id);
                Log.d("DEBUG_ACTIVITY", "description=" + rti.description);
                Log.d("DEBUG_ACTIVITY", "numActivities=" + rti.numActivities);
                Log.d("DEBUG_ACTIVITY", "baseActivity=" + rti.baseActivity.getClassName());
                Log.d("DEBUG_ACTIVITY", "topActivity=" + rti.topActivity.getClassName());
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d("DEBUG_ACTIVITY", "onStop WXPayEntryActivity " + this);
        super.onStop();
    }

    @Override
    public String getUmengPageName() {
        return "微信回调页";
    }

}
