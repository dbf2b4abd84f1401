/*
 * Copies a thrift TTopic into the serializable form the community pages use, renaming some fields
 * on the way: content becomes description, nickname becomes ownerName and avatar becomes
 * ownerAvatar. Image strings and thrift tags are wrapped one by one into lists of TopicImgEntity
 * and TopicTagEntity.
 */
package com.fendanex.acorn.entity.community;

import com.dorvolio.gardatra.topicgroup.thrift.TTopic;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A topic as the community pages show it, copied from a thrift TTopic: its group, owner, text,
 * pictures, tags and reply count.
 */
public class TopicEntity implements Serializable {

    private long id;
    private int groupId;
    private String groupName;
    private String title;
    private String description;
    private String ownerName;
    private String ownerAvatar;
    private long createTime;
    /**
     * The reply count is kept as delivered and is not recounted from any reply list.
     */
    private int replyCount;
    /**
     * Both lists are created with the object, so their getters never return null; they stay empty
     * when the thrift lists are missing.
     */
    private List<TopicImgEntity> topicImgs = new ArrayList<TopicImgEntity>();
    private List<TopicTagEntity> topicTags = new ArrayList<TopicTagEntity>();

    public TopicEntity(TTopic topic) {
        this.id = topic.getId();
        this.groupId = topic.getGroupId();
        this.groupName = topic.getGroupName();
        this.title = topic.getTitle();
        this.description = topic.getContent();
        this.ownerName = topic.getNickname();
        this.ownerAvatar = topic.getAvatar();
        this.createTime = topic.getCreateTime();
        this.replyCount = topic.getReplyCount();
        // Each image string becomes one TopicImgEntity, in the thrift order.
        if (topic.getImgs() != null) {
            for (String img : topic.getImgs()) {
                topicImgs.add(new TopicImgEntity(img));
            }
        }
        // Tags are converted the same way; a missing tag list is skipped, not treated as an error.
        if (topic.getTopicTags() != null) {
            for (TTopicTag tag : topic.getTopicTags()) {
                topicTags.add(new TopicTagEntity(tag));
            }
        }
    }

    public long getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the internal list itself, so changes the caller makes to it also change this topic.
     */
    public List<TopicImgEntity> getTopicImgs() {
        return topicImgs;
    }

    public List<TopicTagEntity> getTopicTags() {
        return topicTags;
    }
}
