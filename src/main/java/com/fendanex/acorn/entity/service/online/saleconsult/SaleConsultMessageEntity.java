/*
 * Copies one consult message from its thrift record: the sender's avatar and role, the text, the
 * image list, and the type plus entityId that name the attached object. The message must be
 * non-null. The fields are read-only, but this class makes no copy of the image list, so getImages
 * returns that same list object.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultJoinnerType;
import com.fendanex.acorn.thrift.TSaleConsultMessage;
import com.fendanex.acorn.thrift.TSaleConsultMessageType;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询里的一条消息：发送人（头像、身份）、文字、图片；type/entityId 指明消息附带的对象。
 */
public class SaleConsultMessageEntity implements Serializable {

    private String avatar;
    private TSaleConsultJoinnerType joinnerType;
    private String content;
    private List<String> images;
    private TSaleConsultMessageType type;
    private long entityId;

    public SaleConsultMessageEntity(TSaleConsultMessage message) {
        this.avatar = message.getAvatar();
        this.joinnerType = message.getJoinnerType();
        this.content = message.getContent();
        this.images = message.getImages();
        this.type = message.getType();
        this.entityId = message.getEntityId();
    }

    public String getAvatar() {
        return avatar;
    }

    public TSaleConsultJoinnerType getJoinnerType() {
        return joinnerType;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public TSaleConsultMessageType getType() {
        return type;
    }

    public long getEntityId() {
        return entityId;
    }
}
