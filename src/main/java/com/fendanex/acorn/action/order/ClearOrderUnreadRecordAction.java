package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: ClearOrderUnreadRecordAction <BR>
 * <p>
 * 功能: 清空订单未读记录<BR>
 * <p>
 * ******************************************
 **/
public class ClearOrderUnreadRecordAction extends TxFacadeOperation {

    /**
     * Clears the unread order records for the token in MLApplication.token. The response has
     * no list and no data, only the caller's bundle passed back.
     */
    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.clearOrderUnreadRecord(MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3043;
    }
}
