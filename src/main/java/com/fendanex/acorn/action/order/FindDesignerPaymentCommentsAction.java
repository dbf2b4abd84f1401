/*
 * Loads one page of payment order comments for a designer and regroups them by service case, so
 * each case abstract carries the comments that belong to it. The response list holds one
 * ServiceCaseAbstractEntity per distinct case, in the order each case is first seen. The response
 * data is a boolean saying whether another page may exist. No bundle is passed back.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindDesignerPaymentCommentsAction <BR>
 * <p>
 * 功能: 获取设计师评论<BR>
 * <p>
 * ******************************************
 **/
public class FindDesignerPaymentCommentsAction extends TxFacadeOperation {

    private long designerId;
    private int limit;
    private int offset;

    /**
     * The parameters come in the order offset then limit, while the fields are declared limit then
     * offset.
     */
    public FindDesignerPaymentCommentsAction(long designerId, int offset, int limit) {
        this.designerId = designerId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // Stays false when the page is null or empty, because the block that sets it is skipped.
        boolean hasMore = false;
        List<PaymentOrderCommentEntity> paymentComments = EntityConverter.PaymentOrderComment2Entity(
                client.findPaymentOrderCommentsByDesignerId(designerId, offset, limit, MLApplication.token));

        // Tracks the case ids already taken so that each case appears once. For comments on cases
        // 5, 8, 5, the abstracts kept are the ones from the first comment on case 5 and the
        // comment on case 8.
        Set<Long> serviceCaseIds = new HashSet<Long>();
        List<ServiceCaseAbstractEntity> caseAbstracts = new ArrayList<ServiceCaseAbstractEntity>();
        List<ServiceCaseAbstractEntity> result = new ArrayList<ServiceCaseAbstractEntity>();
        if (paymentComments != null && !paymentComments.isEmpty()) {
            for (int i = 0; i < paymentComments.size(); i++) {
                if (!serviceCaseIds.contains(
                        paymentComments.get(i).getServiceCaseAbstractEntity().getServiceCaseId())) {
                    // The abstract object from the first comment seen for a case is the one kept
                    // and later given its comment list; abstracts from later comments on the same
                    // case are not added.
                    caseAbstracts.add(paymentComments.get(i).getServiceCaseAbstractEntity());
                    serviceCaseIds.add(paymentComments.get(i).getServiceCaseAbstractEntity().getServiceCaseId());
                }
            }

            // 一个评论数组对应一个案例
            for (ServiceCaseAbstractEntity sc : caseAbstracts) {
                // For each kept case, the inner loop scans every comment on the page, and matching
                // comments keep their page order. Continuing the example, case 5 receives the
                // first and third comments and case 8 receives the second.
                List<PaymentOrderCommentEntity> comments = new ArrayList<PaymentOrderCommentEntity>();
                for (PaymentOrderCommentEntity comment : paymentComments) {
                    if (sc.getServiceCaseId() == comment.getServiceCaseAbstractEntity().getServiceCaseId()) {
                        comments.add(comment);
                    }
                }
                // The comment list is set on the kept abstract object itself, which is then added
                // to the result.
                sc.setPaymentOrderComments(comments);
                result.add(sc);
            }

            // hasMore is true when the number of comments on this page reaches limit. For example,
            // limit 10 with 10 comments gives true and with 4 comments gives false.
            if (limit <= paymentComments.size()) {
                hasMore = true;
            }
        }
        // The list is the grouped cases and the data is hasMore; null is passed for the bundle.
        return new HttpResponse(null, result, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3031;
    }
}
