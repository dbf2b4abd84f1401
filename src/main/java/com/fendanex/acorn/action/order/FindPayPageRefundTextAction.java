/*
 * Fetches the refund text shown on the payment page for one order number. The result is returned
 * as a PayPageRefundTextEntity, with no bundle and no list.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.PayPageRefundTextEntity;
import com.fendanex.acorn.thrift.TxFacadeService;
import com.fendanex.acorn.thrift.TxPayPageRefundText;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindPayPageRefundTextAction <BR>
 * <p>
 * 功能: 获取付款页面退款文本ACTION<BR>
 * <p>
 * ******************************************
 **/
public class FindPayPageRefundTextAction extends TxFacadeOperation {

    /**
     * The order number string sent to the server together with the token.
     */
    private String orderNo;

    public FindPayPageRefundTextAction(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        TxPayPageRefundText paymentRefundReason = client.findPayPageRefundText(MLApplication.token, orderNo);
        PayPageRefundTextEntity entity = new PayPageRefundTextEntity(paymentRefundReason);
        // null is passed where the bundle goes, unlike FindApplyRefundPageTextAction, which passes
        // the caller's bundle back.
        return new HttpResponse(null, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3012;
    }
}
