/*
 * Submits a refund application for one payment order, then returns that order read back from the
 * server and filled in with data from its linked service case. The constructor captures the order
 * number and reason. operate runs the save, the lookup and the merge in that order, each call
 * using the shared MLApplication.token, and wraps the resulting PaymentOrderEntity in an
 * HttpResponse.
 */
package com.fendanex.acorn.entity.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TxApplyRefundForm;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class ApplyRefundOperation extends TxFacadeOperation {
    private String orderNo;
    private String reason;

    public ApplyRefundOperation(String orderNo,String reason)
    {
        this.orderNo=orderNo;
        this.reason=reason;
    }
    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle query) throws TException {
        TxApplyRefundForm form=new TxApplyRefundForm();
        form.setOrderNo(orderNo);
        form.setReason(reason);
        // The save runs before the lookup, so the order below is fetched only after the
        // application was submitted; a TException here propagates and no lookup happens.
        iface.saveApplyRefund(MLApplication.token,form);
        TPaymentOrder orderByDb=iface.findPaymentOrderByOrderNo(orderNo,MLApplication.token);
        PaymentOrderEntity order=new PaymentOrderEntity(orderByDb);

        List<PaymentOrderEntity> result = new ArrayList<PaymentOrderEntity>();
        // An id of 0 or below means no linked service case, and the order is returned with only
        // what the payment-order lookup supplied.
        if (order.getServiceCaseId() > 0) {
            List<Long> serviceCases = new ArrayList<Long>();
            serviceCases.add(order.getServiceCaseId());
            List<TServiseCase> serviceCaseList = iface.findServiseCaseListByIds(serviceCases, MLApplication.token);

            EntityConverter.TServiceCase2Entity(serviceCaseList);
            if (serviceCaseList != null && !serviceCaseList.isEmpty()) {
                for (TServiseCase serviceCase : serviceCaseList) {
                    if (order.getServiceCaseId() == serviceCase.getId()) {
                        // 填全设计师信息
                        order.setDcId(serviceCase.getDcId());
                        order.setRequireStatusFlowResult(new RequireStatusFlowResultEntity(serviceCase.getRequireStatusFlowResult()));
                        order.setWnOnlineDesignStatus(serviceCase.getWnOnlineDesignStatus());
                        // 填全评价里的面积概算风格
                        PaymentOrderCommentEntity payOrderComment = order.getPaymentOrderComment();
                        // Comment fields are filled only when the order already carries a comment;
                        // the style comes from the first final style id, e.g. ids [7, 9] use 7.
                        if (payOrderComment != null) {
                            payOrderComment.setAmount(serviceCase.getTotalDesignAmount());
                            payOrderComment.setFinalSize(serviceCase.getFinalSize());
                            List<Long> styleIdList = serviceCase.getFinalStyleIds();
                            if (styleIdList != null && !styleIdList.isEmpty()) {
                                payOrderComment.setStyle(CategoryStyleCache.findById(styleIdList.get(0)));
                            }
                        }
                    }
                }
            }
        }
        return new HttpResponse(query,null,order);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle query) {
        // Network errors produce a null response rather than an error payload.
        return null;
    }

    @Override
    public int getActionId() {
        return 3014;
    }
}
