/*
 * Pays a collection order, with an optional coupon and description, through the transaction
 * facade. The payment sign comes back as the response data, and whether the order is already paid
 * comes back as a bundle flag. The constructors only store fields. operate builds the request,
 * sends it with the current session token, and splits the result between the bundle and the data
 * slot.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.FPayCollectionOrderReq;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TPayCollectionOrderResult;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class PayCollectionWithParamAction extends TxFacadeOperation {
    private String orderNo;
    private String couponNo;
    private String desc;
    private FPaymentMethod paymentMethod;

    /**
     * Leaves couponNo null, and operate still passes that null to setCouponNo.
     */
    public PayCollectionWithParamAction(String orderNo,
                                        String desc,
                                        FPaymentMethod paymentMethod) {
        this.orderNo = orderNo;
        this.desc = desc;
        this.paymentMethod = paymentMethod;
    }

    /**
     * Argument order differs from the three-argument constructor: couponNo comes first here and
     * orderNo second, so the first String means something different in each overload.
     */
    public PayCollectionWithParamAction(String couponNo,
                                        String orderNo,
                                        String desc,
                                        FPaymentMethod paymentMethod) {
        this.couponNo = couponNo;
        this.orderNo = orderNo;
        this.desc = desc;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public  HttpResponse operate(TxFacadeService.Iface iface,Bundle bundle) throws TException {
        FPayCollectionOrderReq req = new FPayCollectionOrderReq();
        req.setPaymentMethod(paymentMethod);
        req.setOrderNo(orderNo);
        req.setCouponNo(couponNo);
        req.setDesc(desc);

        TPayCollectionOrderResult result = iface.payCollectionOrderWithParam(req, MLApplication.token);

        // A fresh bundle is created when none was given, so the paid flag always reaches the
        // caller under "key_paid".
        if(bundle == null){
            bundle = new Bundle();
        }
        bundle.putBoolean("key_paid", result.isIsPaid());

        return new HttpResponse(bundle, null, result.getPaymentSign());
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3011;
    }
}
