package com.fendanex.acorn.page.group.list;

import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.entity.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply row of the topic list, under its topic. The list page reads the reply's id as {@code id}.
 */
public class TopicReplyItem {
    /** The reply's id. */
    public long id;
    public long topicId;
    public int userId;
    public String nickname;
    public String content;
    public List<ImageInfoEntity> images = new ArrayList<ImageInfoEntity>();
    public long createTime;

    public TopicReplyItem(ReplyEntity reply) {
        id = reply.getId();
        topicId = reply.getTopicId();
        userId = reply.getUserId();
        nickname = reply.getNickname();
        content = reply.getContent();
        for (String url : reply.getImages()) images.add(new ImageInfoEntity(url, 0, 0));
        createTime = reply.getCreateTime();
    }
}
