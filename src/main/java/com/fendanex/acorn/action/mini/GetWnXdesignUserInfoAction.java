/*
 * Loads one user's small-design profile from the user facade rather than the tx facade, and
 * converts the thrift reply into an entity that is returned next to the caller's bundle.
 */
package com.fendanex.acorn.action.mini;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.entity.service.mini.TWnXdesignUserInfoEntity;
import com.dorvolio.gardatra.userfacade.thrift.TWnXdesignUserInfo;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import org.apache.thrift.TException;

public class GetWnXdesignUserInfoAction extends UserFacadeOperation {

    /**
     * Held as an int, while the other actions here carry their ids as long.
     */
    private int userId;

    public GetWnXdesignUserInfoAction(int userId) {
        this.userId = userId;
    }

    @Override public HttpResponse operate(UserFacadeService.Iface service, Bundle bundle) throws TException {
        // Unlike the tx facade calls, only the user id is sent. No MLApplication.token is
        // passed.
        TWnXdesignUserInfo entity = service.retriveWnXDesignUserInfo(userId);
        // The thrift object goes straight into the entity constructor, so whatever the service
        // returns is what gets wrapped.
        TWnXdesignUserInfoEntity tEntity = new TWnXdesignUserInfoEntity(entity);
        return new HttpResponse(bundle, null, tEntity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2613;
    }
}
