/*
 * Asks the transaction facade how many unread sale consults the token's user has. It returns the
 * count, boxed as an Integer, as the extra value of the response.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * 3039-用户未读售前咨询数量
 * */
public class UserUnreadSaleConsultCount extends TxFacadeOperation {

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务端接口，获取数据
        int count = iface.findUserUnReadSaleConsultCount(MLApplication.token);

        // The count is boxed so it fits the response's object slot, with no list alongside it.
        return new HttpResponse(bundle, null, Integer.valueOf(count));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3039;
    }

}
