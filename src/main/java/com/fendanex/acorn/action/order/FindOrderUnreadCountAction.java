/*
 * Asks the server how many unread order records exist for the current token. The count is returned
 * as the response data, boxed as an Integer, together with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindOrderUnreadCountAction <BR>
 * <p>
 * 功能: 查询订单未读ACTION<BR>
 * <p>
 * ******************************************
 **/
public class FindOrderUnreadCountAction extends TxFacadeOperation {
    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        int count = client.findOrderUnreadRecordNum(MLApplication.token);
        // The int is autoboxed into the data slot; no list is set.
        return new HttpResponse(bundle, null, count);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3042;
    }
}
