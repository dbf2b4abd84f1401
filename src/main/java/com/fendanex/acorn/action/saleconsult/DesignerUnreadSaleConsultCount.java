/*
 * Asks the transaction facade how many unread sale consults one designer has. It returns that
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
 * 3050-设计师未读售前咨询数量
 * */
public class DesignerUnreadSaleConsultCount extends TxFacadeOperation {
    private long designerId;

    public DesignerUnreadSaleConsultCount(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用接口 查询数据
        int count = iface.findDesignerUnReadSaleConsultCount(MLApplication.token, designerId);

        // The primitive count is boxed so it can travel in the response's object slot, with no
        // list.
        return new HttpResponse(bundle, null, Integer.valueOf(count));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Matches the 3050 in the class comment.
        return 3050;
    }
}
