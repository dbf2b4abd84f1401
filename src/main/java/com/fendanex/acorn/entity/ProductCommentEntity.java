package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DcProductComment;

import java.io.Serializable;

/**
 * A comment on a product of a case, as the comment page hands it back to the product page.
 */
public class ProductCommentEntity implements Serializable {

    private long id;
    private long productId;
    private int userId;
    private String userName;
    private String content;
    private long createTime;

    public ProductCommentEntity(DcProductComment comment) {
        this.id = comment.getId();
        this.productId = comment.getProductId();
        this.userId = comment.getUserId();
        this.userName = comment.getUserName();
        this.content = comment.getContent();
        this.createTime = comment.getCreateTime();
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
