/*
 * Holds a preview of one requirement message: sender id, text, joiner type, avatar and display
 * name, copied from the Thrift THomeRequirePreviewMessageContent.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireJoinerType;
import com.fendanex.acorn.thrift.THomeRequirePreviewMessageContent;

import java.io.Serializable;

public class HomeRequirePreviewMessageContentEntity implements Serializable {

    /**
     * A null messageContent is allowed and leaves every field at its default: userId 0 and the
     * rest null.
     */
    public HomeRequirePreviewMessageContentEntity(THomeRequirePreviewMessageContent messageContent) {
        if (messageContent != null) {
            this.userId = messageContent.getUserId();
            this.content = messageContent.getContent();
            this.joinerType = messageContent.getJoinerType();
            this.avatar = messageContent.getAvatar();
            this.showName = messageContent.getShowName();
        }
    }

    /**
     * These are declared after the constructor, but Java initializes fields before the constructor
     * body runs, and none has an initializer, so the values copied above are kept.
     */
    private long userId;
    private String content;
    private THomeRequireJoinerType joinerType;
    private String avatar;
    private String showName;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public THomeRequireJoinerType getJoinerType() {
        return joinerType;
    }

    public void setJoinerType(THomeRequireJoinerType joinerType) {
        this.joinerType = joinerType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
