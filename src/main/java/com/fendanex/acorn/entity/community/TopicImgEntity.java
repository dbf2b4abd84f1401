/*
 * Holds one image URL for a topic or reply, built either from a plain string or by copying the URL
 * out of a thrift TTopicImg.
 */
package com.fendanex.acorn.entity.community;

import com.dorvolio.gardatra.topicgroup.thrift.TTopicImg;

import java.io.Serializable;

/**
 * One picture of a topic or reply.
 */
public class TopicImgEntity implements Serializable {

    private String imgUrl;

    public TopicImgEntity(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public TopicImgEntity(TTopicImg img) {
        this(img.getImgUrl());
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
