/*
 * An activity that the WeChat SDK opens to deliver messages shown from WeChat and the results of
 * this app's share and sign-in requests. onCreate, or onNewIntent when the activity is reused,
 * hands the intent to the SDK, which dispatches it to onReq or onResp on this activity. A
 * show-message request that carries a "#shop#" marker opens MainActivity on that shop. A
 * successful share issues an AddCollectionShareAction request, and a successful sign-in broadcasts
 * the auth code locally. Each response may set a result text, and the page closes one second
 * later.
 */
package com.fendanex.acorn.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AddCollectionShareAction;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseAct implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the inherited recreateWhenKilledBySystem flag is set, the app is restarted instead,
        // and neither the layout nor wxApi is set up.
        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(this);
        } else {
            setContentView(R.layout.layout_wx_callback);

            resultText = (TextView) findViewById(R.id.tv_call_back);
            // The third argument, false, turns off the SDK's signature check.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            // handleIntent decodes the WeChat extras and dispatches them to onReq or onResp on
            // this handler.
            wxApi.handleIntent(getIntent(), WXEntryActivity.this);
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so later reads see the latest callback
        // rather than the one that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only the show-message command is handled, and other request types leave the page open.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    try {
                        final ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                        WXMediaMessage wxMsg = showReq.message;
                        openShopFromMessage(wxMsg.messageExt);
                        finish();
                    } catch (Exception e) {
                        toast("数据获取异常");
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without the marker nothing is started, and the caller still finishes the page.
     */
    private void openShopFromMessage(String messageExt) {
        int indexOf = messageExt.indexOf("#shop#");
        if (indexOf > -1) {
            Intent intent = new Intent(this, MainActivity.class);
            // The id is everything after the marker, so "#shop#42" gives 42. Long.valueOf
            // throws on a non-number.
            String idStr = messageExt.substring(indexOf + "#shop#".length(), messageExt.length());
            intent.putExtra("action", "action_show_shop");
            intent.putExtra("id", Long.valueOf(idStr));
            // NEW_TASK combined with CLEAR_TASK discards the existing task, so MainActivity starts
            // fresh as its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Zero means there is no message to show, and sign-in success leaves it at zero so the
        // text view is not changed.
        int result = 0;
        if (SendMessageToWX.Resp.class.isInstance(resp)) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.error_code_send_success;
                    // The case id is taken from the transaction string that the SDK echoes back
                    // from the share request. Only a positive id triggers the request.
                    int cid = ShareUtils.getCaseIdFromTransition(resp.transaction);
                    if (cid > 0) {
                        System.out.println("share success case id:" + cid);
                        doRequest(new AddCollectionShareAction(cid));
                    }
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.error_code_send_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.error_code_send_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                // ERR_UNSUPPORT and any unlisted code share the unknown message.
                default:
                    result = R.string.error_code_send_unknown;
                    break;
            }
        } else if (SendAuth.Resp.class.isInstance(resp)) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK: {
                    Intent i = new Intent("action_auth_return");
                    i.setPackage(MLApplication.getInstance().getPackageName());
                    // Receivers registered for "action_auth_return" read the auth code from the
                    // "code" extra.
                    i.putExtra("code", sendAuthResp.code);
                    // A local broadcast keeps it from other apps' receivers too.
                    LocalBroadcastManager.getInstance(MLApplication.getInstance()).sendBroadcast(i);
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.error_code_auth_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.error_code_auth_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                default:
                    result = R.string.error_code_auth_unknow;
                    break;
            }
        }
        if (result != 0) {
            resultText.setText(getResources().getText(result));
        }
        // The page closes one second after any response, including types that neither branch
        // handles, so the result text stays briefly visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public String getUmengPageName() {
        return "微信回调页";
    }

}
