/*
 * Copies a topic reply from its Thrift form, flattening its image objects into a list of URL
 * strings.
 */
package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.topicgroup.thrift.TTopicImg;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reply to a topic as the reply page hands it back to the topic list: who wrote what, with
 * which pictures, when.
 */
public class ReplyEntity implements Serializable {
    private long id;
    private long topicId;
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Starts empty, so getImages never returns null, even for a reply without images.
     */
    private ArrayList<String> images = new ArrayList<String>();
    private long createTime;

    public ReplyEntity(TTopicReply reply) {
        id = reply.getId();
        topicId = reply.getTopicId();
        userId = reply.getUserId();
        // The nickname is taken from the reply's user name field.
        nickname = reply.getUserName();
        avatar = reply.getUserAvatar();
        content = reply.getContent();
        if (reply.getTopicImgs() != null) {
            // Keeps the server's image order with one URL per image, and an image whose URL is
            // null adds a null entry.
            for (TTopicImg img : reply.getTopicImgs()) images.add(img.getImgUrl());
        }
        createTime = reply.getCreateTime();
    }

    public long getId() {
        return id;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        // Returns the internal list itself, so changes made by the caller alter this reply.
        return images;
    }

    public long getCreateTime() {
        return createTime;
    }
}
