package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;

import org.apache.thrift.TException;

/**
 * The old rating page's comment on a store's service order: one star rating (1-5, given for the
 * overall, attitude and quality scores alike) and a text, no pictures. The order number names the
 * order, and so the store, on the server. Request id 2620.
 */
public class CommentRequest extends TxFacadeOperation {
    private String orderNo;
    private String comment;
    private int rating;

    public CommentRequest(long storeId, String comment, int rating, String orderNo) {
        this.comment = comment;
        this.rating = rating;
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle extra) throws TException {
        iface.postPaymentOrderComment(orderNo, "", rating, rating, rating, new ArrayList<String>(), comment);
        return new HttpResponse(extra, null, null);
    }

    @Override
    public HttpResponse handleNetException(int status, String reason, Bundle extra) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2620;
    }
}
