/*
 * Sets a user's city on the server through the user facade service, authenticated with
 * MLApplication.token, and returns an empty response on success.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;

public class UpdateUserCityAction extends UserFacadeOperation {

    private long cityId;
    private int userId;
    
    /**
     * The user id comes from the caller and not from UserSession, so the action updates whichever
     * id it is given.
     */
    public UpdateUserCityAction(int userId, long cityId){
        this.userId = userId;
        this.cityId = cityId;
    }
    
    @Override
    public HttpResponse operate(UserFacadeService.Iface service,
            Bundle bundle) throws WFUserInvalidOperation, TException {
        // cityId is narrowed to int by a cast. An id within int range passes unchanged, but one
        // above Integer.MAX_VALUE, such as 2147483648, wraps to a negative value.
        service.updateUserCity(userId, (int)cityId, MLApplication.token);
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String msg,
            Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2021;
    }

}
