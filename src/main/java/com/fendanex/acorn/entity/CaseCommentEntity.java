/*
 * Turns a server DecoCaseComment into a comment for display. The id, text and creation time are
 * copied, the author is wrapped in a UserEntity holding only id and name, and the designer's reply
 * is kept as the server object.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DecoCaseComment;
import com.fendanex.gardatra.facade.thrift.ReplyDecoCaseComment;

import java.io.Serializable;

/**
 * 案例评论；replyDecoCaseComment 是设计师的回复（没有时为 null）。
 */
public class CaseCommentEntity implements Serializable {

    private long id;
    private String content;
    private long createTime;
    private UserEntity userEntity;
    private ReplyDecoCaseComment replyDecoCaseComment;

    /**
     * Expects a non-null comment.
     */
    public CaseCommentEntity(DecoCaseComment comment) {
        this.id = comment.getId();
        this.content = comment.getContent();
        this.createTime = comment.getCreateTime();
        // A fresh UserEntity is built for every comment, and getUserId and getUserName below just
        // read it back.
        this.userEntity = new UserEntity();
        this.userEntity.setUserId(comment.getUserId());
        this.userEntity.setUserName(comment.getUserName());
        this.replyDecoCaseComment = comment.getReplyDecoCaseComment();
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public int getUserId() {
        return userEntity.getUserId();
    }

    public String getUserName() {
        return userEntity.getUserName();
    }

    public ReplyDecoCaseComment getReplyDecoCaseComment() {
        return replyDecoCaseComment;
    }
}
