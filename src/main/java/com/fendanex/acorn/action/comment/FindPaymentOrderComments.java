/*
 * Fetches one page of payment-order comments for a service case through the transaction facade and
 * regroups them so that each distinct service case carries its own comments. operate converts the
 * raw thrift comments with EntityConverter and builds the list of case entities in the order they
 * first appear. It then attaches the matching comments to each case and returns that list with a
 * next-page flag. The page and page size given to the constructor go straight to the server.
 */
package com.fendanex.acorn.action.comment;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.thrift.TPaymentOrderComment;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.TException;

public class FindPaymentOrderComments extends TxFacadeOperation {

    /**
     * Set once by the constructor and read on every operate call, so one instance always asks for
     * the same case, page and size.
     */
    private long serviceCaseId;
    private int page;
    private int pageSize;

    public FindPaymentOrderComments(long serviceCaseId, int page, int pageSize) {
        this.serviceCaseId = serviceCaseId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface service,
            Bundle extra) throws TException {
        List<TPaymentOrderComment> comments = service.findPaymentOrderCommentsByServiseId(
                this.serviceCaseId, page, pageSize, MLApplication.token);
        List<PaymentOrderCommentEntity> commentEns = EntityConverter
                .PaymentOrderComment2Entity(comments);
        // Holds the case ids already added, so a case that appears in several comments is listed
        // only once.
        HashSet<Long> set = new HashSet<Long>();
        List<ServiceCaseAbstractEntity> serviceCaseInfos = new ArrayList<ServiceCaseAbstractEntity>();
        List<ServiceCaseAbstractEntity> result = new ArrayList<ServiceCaseAbstractEntity>();
        boolean hasNextPage = false;
        if (commentEns != null && !commentEns.isEmpty()) {
            // Collect the distinct service cases in the order they first appear
            for (int i = 0; i < commentEns.size(); i++) {
                if (!set.contains(commentEns.get(i).getServiceCaseAbstractEntity().getServiceCaseId())) {
                    serviceCaseInfos.add(commentEns.get(i).getServiceCaseAbstractEntity());
                    set.add(commentEns.get(i).getServiceCaseAbstractEntity().getServiceCaseId());
                }
            }
            // Attach to each service case the comments that belong to it
            for (ServiceCaseAbstractEntity ent : serviceCaseInfos) {
                List<PaymentOrderCommentEntity> comment = new ArrayList<PaymentOrderCommentEntity>();
                for (PaymentOrderCommentEntity pay : commentEns) {
                    // Each case rescans the whole comment list, so comments keep their server
                    // order within a group; comments for cases A, B, A give A with the first and
                    // third comment and B with the second.
                    if (ent.getServiceCaseId() == pay.getServiceCaseAbstractEntity().getServiceCaseId()) {
                        comment.add(pay);
                    }
                }
                // The entity kept for a case is the first one seen with that id, and it is changed
                // in place here; a later comment whose case entity is a different object with the
                // same id still lands in this first entity's list.
                ent.setPaymentOrderComments(comment);
                result.add(ent);
            }
            // A next page is assumed only when the returned comment count reaches pageSize. With no
            // comments at all, hasNextPage stays false.
            if (pageSize <= commentEns.size()) {
                hasNextPage = true;
            }
        }
        // The list counts cases, not comments: with pageSize 10 and ten comments over three cases,
        // it has three entries yet hasNextPage is true; a null or empty conversion gives an empty
        // list and false.
        return new HttpResponse(null, result, hasNextPage);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        // A fixed id that is different from those of the other operations in this package.
        return 3027;
    }
}
