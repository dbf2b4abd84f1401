package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TPaymentOrderComment;

import java.io.Serializable;

/**
 * A buyer's comment on a sale unit (service card): the text, the overall rating (0 to 5) and when
 * it was written.
 */
public class SaleUnitCommentEntity implements Serializable {
    private long id;
    private String content;
    private float rating;
    private long createTime;

    public SaleUnitCommentEntity(TPaymentOrderComment comment) {
        this.id = comment.getId();
        this.content = comment.getComment();
        this.rating = (float) comment.getOverAllRating();
        this.createTime = comment.getCreateTime();
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public float getRating() {
        return rating;
    }

    public long getCreateTime() {
        return createTime;
    }
}
