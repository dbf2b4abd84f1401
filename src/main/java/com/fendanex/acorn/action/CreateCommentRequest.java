/*
 * Posts a product comment. operate has CommentHelper build the request from the user, nickname,
 * product, image, case and text. It sends the request with the app token to addProductComment and
 * converts the comment the server returns back into an entity through the same helper.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.data.CommentHelper;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DcProductComment;

import org.apache.thrift.TException;

/**
 * Posts a comment on a product of a case (and the image it shows in); the created
 * ProductCommentEntity goes in the result slot (2005).
 */
public class CreateCommentRequest extends ContentFacadeOperation {

    /**
     * Used twice in operate: first to build the outgoing request, then to convert the server's
     * DcProductComment.
     */
    private CommentHelper commentHelper;
    private int userId;
    private String nickName;
    private int productId;
    private int imageId;
    private int caseId;
    private String content;

    /**
     * All ids are ints here, though CaseRequest and CaseFavoriteStatusRequest take a long case id.
     * They reach createRequest unchanged, with no check for empty content.
     */
    public CreateCommentRequest(CommentHelper commentHelper, int userId, String nickName, int productId, int imageId, int caseId, String content) {
        this.commentHelper = commentHelper;
        this.userId = userId;
        this.nickName = nickName;
        this.productId = productId;
        this.imageId = imageId;
        this.caseId = caseId;
        this.content = content;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        DcProductComment comment = service.addProductComment(
                commentHelper.createRequest(userId, nickName, productId, imageId, caseId, content), MLApplication.token);
        // The entity is built from the comment the server returned, not from the fields that were
        // sent.
        return new HttpResponse(bundle, null, commentHelper.toEntity(comment));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2005;
    }
}
