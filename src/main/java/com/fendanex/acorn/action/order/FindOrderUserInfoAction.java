/*
 * Runs against the user facade service rather than the transaction facade that the other actions
 * in this package use. It fetches the user info attached to one order by its numeric order id and
 * returns it as an OrderUserInfoEntity with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderUserInfoEntity;
import com.dorvolio.gardatra.userfacade.thrift.TOrderUserInfo;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindOrderUserInfoAction <BR>
 * <p>
 * 功能: 找到订单user信息<BR>
 * <p>
 * ******************************************
 **/
public class FindOrderUserInfoAction extends UserFacadeOperation {

    /**
     * The numeric order id, not the order number string used by the lookups that take orderNo.
     */
    private long orderId;

    public FindOrderUserInfoAction(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client,
                                Bundle bundle) throws TException {
        // The token is passed first and the order id second.
        TOrderUserInfo tUser = client.retriveOrderUserInfo(MLApplication.token, orderId);
        OrderUserInfoEntity entity = new OrderUserInfoEntity(tUser);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3010;
    }
}
