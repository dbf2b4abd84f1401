/*
 * Logs in with a third-party platform and its open id. On success it loads the returned user into
 * UserSession and saves it to shared preferences. The boolean result goes in the third response
 * slot, and a freshly built bundle carries the server's user-info-initial flag.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.UserLoginResp;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;

public class LoginByOpenIdAction extends UserFacadeOperation {
    private String openId;
    private String platform;

    /**
     * The parameters arrive as platform then openId, but the server call takes openId then
     * platform. Keep the order straight when changing either one.
     */
    public LoginByOpenIdAction(String platform, String openId) {
        this.platform = platform;
        this.openId = openId;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle)
            throws WFUserInvalidOperation, TException {
        boolean isSuccess = false;
        // A new bundle is built instead of using the incoming one. On failure the caller therefore
        // gets an empty bundle without the is_user_info_initial key.
        Bundle actionParams = new Bundle();

        UserLoginResp loginResp = client.loginByOpenIdV2(openId, platform, MLApplication.token);

        if (loginResp.getUser() != null) {
            isSuccess = true;
        }
        if (isSuccess) {
            actionParams.putBoolean("is_user_info_initial", loginResp.isIsUserInfoInitial());
            UserSession userSession = UserSession.getInstance();
            userSession.initFromNet(loginResp.getUser());
            userSession.saveToSharedPreference();
        }

        return new HttpResponse(actionParams, null, isSuccess);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 1009;
    }
}
