/*
 * Copies one server comment on a shop post into a plain object whose fields are set only by the
 * constructor and read through getters; it is neither Serializable nor Parcelable.
 */
package com.fendanex.acorn.entity.shop;

import com.gardatra.shopfacade.thrift.WFShopDynamicComment;

/**
 * A comment under a shop post (QueryShopDynamicCommentsAction builds it from WFShopDynamicComment).
 */
public class ShopDynamicCommentEntity {
    private long id;
    private long userId;
    private String username;
    private String avatar;
    private String content;
    private long createTime;

    /**
     * comment must not be null: every field is read from it without a check.
     */
    public ShopDynamicCommentEntity(WFShopDynamicComment comment) {
        this.id = comment.getId();
        this.userId = comment.getUserId();
        this.username = comment.getUsername();
        this.avatar = comment.getAvatar();
        this.content = comment.getContent();
        this.createTime = comment.getCreateTime();
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
