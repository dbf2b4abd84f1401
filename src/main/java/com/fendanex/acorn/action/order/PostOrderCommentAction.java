/*
 * Posts a comment for one order, with text, a score and a picture list, through the transaction
 * facade, and returns the stored comment as an entity. All inputs are fixed at construction and
 * forwarded unchanged, and the session token is read when operate runs.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.thrift.TOrderComment;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class PostOrderCommentAction extends TxFacadeOperation {
    private String orderNo;
    private String content;
    private int score;
    private List<String> pictures;

    public PostOrderCommentAction(String orderNo, String content, int score, List<String> pictures) {
        this.orderNo = orderNo;
        this.content = content;
        this.score = score;
        this.pictures = pictures;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface,Bundle bundle) throws TException {
        // Score and pictures go to the server as given, with no range or emptiness check here. The
        // server's returned comment, not the inputs, becomes the response data.
        TOrderComment orderComment = iface.postOrderComment(orderNo, content, score, pictures, MLApplication.token);
        OrderCommentEntity entity = new OrderCommentEntity(orderComment);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3019;
    }
}
