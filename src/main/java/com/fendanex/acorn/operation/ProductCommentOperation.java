/*
 * Both calls go to the content service with the session token and share toEntities, which wraps
 * each DcProductComment as a ProductCommentEntity in the order the service returned them.
 */
package com.fendanex.acorn.operation;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DcProductComment;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's comment calls: all comments on a product, or one page of those written about
 * it in one case, newest first.
 */
public class ProductCommentOperation {

    public List<ProductCommentEntity> findProductComments(ContentFacadeService.Iface service, long productId) throws TException {
        return toEntities(service.findProductComments(productId, MLApplication.token));
    }

    public List<ProductCommentEntity> findCaseProductComments(ContentFacadeService.Iface service, long caseId, long productId,
                                                              int pageNo, int pageSize) throws TException {
        // pageNo and pageSize pass straight to the service, which decides how pages are numbered.
        return toEntities(service.findCaseProductComments(caseId, productId, pageNo, pageSize, MLApplication.token));
    }

    /**
     * Returns a new list of the same length; an empty service list gives an empty result, while a
     * null one would throw NullPointerException in the loop.
     */
    private List<ProductCommentEntity> toEntities(List<DcProductComment> comments) {
        List<ProductCommentEntity> list = new ArrayList<>();
        for (DcProductComment comment : comments) {
            list.add(new ProductCommentEntity(comment));
        }
        return list;
    }
}
