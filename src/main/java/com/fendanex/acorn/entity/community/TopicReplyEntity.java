/*
 * Copies a thrift reply's id, text, author name, avatar, creation time and images into a
 * serializable object. Each thrift image is wrapped in its own TopicImgEntity, and every field is
 * set only in the constructor and afterwards just read.
 */
package com.fendanex.acorn.entity.community;

import com.dorvolio.gardatra.topicgroup.thrift.TTopicImg;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reply on the topic detail page, copied from a thrift TTopicReply.
 */
public class TopicReplyEntity implements Serializable {

    private int id;
    private String content;
    private String userName;
    private String userAvatar;
    private long createTime;
    /**
     * Starts empty rather than null, so a reply whose thrift image list is null still gives
     * callers an empty list to iterate.
     */
    private List<TopicImgEntity> topicImgs = new ArrayList<TopicImgEntity>();

    public TopicReplyEntity(TTopicReply reply) {
        this.id = reply.getId();
        this.content = reply.getContent();
        this.userName = reply.getUserName();
        this.userAvatar = reply.getUserAvatar();
        this.createTime = reply.getCreateTime();
        if (reply.getTopicImgs() != null) {
            for (TTopicImg img : reply.getTopicImgs()) {
                topicImgs.add(new TopicImgEntity(img));
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<TopicImgEntity> getTopicImgs() {
        return topicImgs;
    }
}
