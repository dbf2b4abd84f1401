package com.fendanex.acorn.util.pay;

import com.alibaba.fastjson.JSONObject;
import com.fendanex.acorn.MLApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat app payment from the server's payment parameters (the parsed "parameterMap":
 * appid, partnerid, prepayid, package, noncestr, timestamp, sign). WeChat answers in
 * wxapi.WXPayEntryActivity.
 */
public final class Wechat {

    private Wechat() {
    }

    /**
     * @return whether the request reached WeChat (false when WeChat is not installed)
     */
    public static boolean pay(JSONObject params) {
        if (params == null) {
            return false;
        }
        String appId = params.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(MLApplication.getInstance(), appId, false);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = params.getString("partnerid");
        req.prepayId = params.getString("prepayid");
        req.packageValue = params.getString("package");
        req.nonceStr = params.getString("noncestr");
        req.timeStamp = params.getString("timestamp");
        req.sign = params.getString("sign");
        return api.sendReq(req);
    }
}
