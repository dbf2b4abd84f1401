/*
 * Fetches the refund text for the apply-refund page of one order, identified by its order number.
 * The result is returned as an ApplyRefundPageTextEntity together with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.ApplyRefundPageTextEntity;
import com.fendanex.acorn.thrift.TxApplyRefundPageText;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindApplyRefundPageTextAction <BR>
 * <p>
 * 功能: 获取申请页面退款文本ACTION<BR>
 * <p>
 * ******************************************
 **/
public class FindApplyRefundPageTextAction extends TxFacadeOperation {

    /**
     * The order number string, not the numeric order id that some other actions in this package
     * take.
     */
    private String orderNo;

    public FindApplyRefundPageTextAction(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // For this call the token comes first and the order number second.
        TxApplyRefundPageText paymentRefundReason = client.findApplyRefundPageText(MLApplication.token, orderNo);
        ApplyRefundPageTextEntity entity = new ApplyRefundPageTextEntity(paymentRefundReason);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3013;
    }
}
