package com.fendanex.acorn.data;

import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.gardatra.facade.thrift.DcProductComment;
import com.fendanex.gardatra.facade.thrift.DcProductCommentReq;

/**
 * Builds a product comment for the server and turns the stored comment into the entity the
 * comment page returns.
 */
public class CommentHelper {

    /** The ids go as given: the comment page sends -1 for a target it was not given. */
    public DcProductCommentReq createRequest(int userId, String nickName, int productId, int imageId, int caseId, String content) {
        DcProductCommentReq req = new DcProductCommentReq();
        req.setUserId(userId);
        req.setUserName(nickName);
        req.setProductId(productId);
        req.setImageId(imageId);
        req.setDcId(caseId);
        req.setContent(content);
        return req;
    }

    public ProductCommentEntity toEntity(DcProductComment comment) {
        return new ProductCommentEntity(comment);
    }
}
