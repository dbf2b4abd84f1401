/*
 * Posts a comment on a payment order, then reads the order again by its number and fills it with
 * data from its service case before returning it. Up to three facade calls run in order: post the
 * comment, fetch the order, and, only when the order has a positive service case id, fetch that
 * case by id. A matching case supplies the dc id, status flow result and online design status, and
 * fills amount, final size and style on the order's comment only when the order already holds one.
 */
package com.fendanex.acorn.action.comment;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.order.RequireStatusFlowResultEntity;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TPaymentOrderComment;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class PostPaymentOrderComment extends TxFacadeOperation {

    /**
     * These fields come straight from the constructor and are sent unchanged in the post call.
     */
    private String orderNo;
    private String title;
    private int score;
    private int qualityScore;
    private int attitudeScore;
    private List<String> imageUrls;
    private String content;

    public PostPaymentOrderComment(String orderNo, String title, int score, int qualityScore,
            int attitudeScore, List<String> imageUrls, String content) {
        this.orderNo = orderNo;
        this.title = title;
        this.score = score;
        this.attitudeScore = attitudeScore;
        this.qualityScore = qualityScore;
        this.imageUrls = imageUrls;
        this.content = content;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface service, Bundle extra) throws TException {
        // The comment the server returns here is not handed back; the response carries the order
        // that is read afterwards.
        TPaymentOrderComment tPaymentOrderComment = service.postPaymentOrderComment(this.orderNo,
                this.title, score, this.attitudeScore, this.qualityScore, this.imageUrls,
                this.content);
        new PaymentOrderCommentEntity(tPaymentOrderComment);
        // The order is read only after the post call returns, and a TException from either call
        // ends operate before any response is built.
        TPaymentOrder tpo = service.findPaymentOrderByOrderNo(orderNo, MLApplication.token);
        PaymentOrderEntity paymentOrderEntity = new PaymentOrderEntity(tpo);
        // A service case id of zero or below skips all enrichment, and the order entity is
        // returned as converted.
        if (paymentOrderEntity != null && paymentOrderEntity.getServiceCaseId() > 0) {
            // The case lookup takes a list of ids, so the single id is wrapped in a one-element
            // list.
            List<Long> serviceCaseId = new ArrayList<Long>();
            serviceCaseId.add(paymentOrderEntity.getServiceCaseId());
            List<TServiseCase> tscs = service.findServiseCaseListByIds(serviceCaseId,
                    MLApplication.token);
            if (tscs != null && !tscs.isEmpty()) {
                for (TServiseCase tsc : tscs) {
                    // Only a case whose id equals the order's case id is copied in; if more than
                    // one matched, the values of the last one would remain.
                    if (paymentOrderEntity.getServiceCaseId() == tsc.getId()) {
                        paymentOrderEntity.setDcId(tsc.getDcId());
                        paymentOrderEntity.setRequireStatusFlowResult(new RequireStatusFlowResultEntity(
                                tsc.getRequireStatusFlowResult()));
                        paymentOrderEntity.setWnOnlineDesignStatus(tsc.getWnOnlineDesignStatus());
                        // These comment fields are filled only when the order entity already holds
                        // a comment; the one posted above is not attached here.
                        PaymentOrderCommentEntity payComment = paymentOrderEntity.getPaymentOrderComment();
                        if (payComment != null) {
                            payComment.setAmount(tsc.getTotalDesignAmount());
                            payComment.setFinalSize(tsc.getFinalSize());
                            List<Long> finalStyleIds = tsc.getFinalStyleIds();
                            if (finalStyleIds != null && !finalStyleIds.isEmpty()) {
                                // Only the first final style id is looked up in
                                // CategoryStyleCache, and a null or empty list leaves the style
                                // unset.
                                payComment.setStyle(CategoryStyleCache.findById(finalStyleIds.get(0)));
                            }
                        }
                    }
                }
            }
        }
        // The order entity is the payload, and extra is passed back unchanged.
        return new HttpResponse(extra, null, paymentOrderEntity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 3025;
    }
}
