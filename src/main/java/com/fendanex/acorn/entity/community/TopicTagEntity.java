/*
 * Copies a topic tag's id and name out of a thrift TTopicTag into a serializable object whose
 * fields are set only in the constructor.
 */
package com.fendanex.acorn.entity.community;

import com.dorvolio.gardatra.topicgroup.thrift.TTopicTag;

import java.io.Serializable;

/**
 * 话题标签。
 */
public class TopicTagEntity implements Serializable {

    private int id;
    private String name;

    public TopicTagEntity(TTopicTag tag) {
        this.id = tag.getId();
        this.name = tag.getName();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
