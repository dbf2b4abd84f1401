package com.fendanex.acorn.page.group.list;

import com.dorvolio.gardatra.topicgroup.thrift.TTopic;
import com.fendanex.acorn.entity.ImageInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic row of the topic list. The list page reads the id as {@code id} and whether the topic
 * is an essence (marked) one as {@code essence}.
 */
public class TopicItem {
    /** The topic's id. */
    public long id;
    /** Whether the topic is marked as essence. */
    public boolean essence;
    public int userId;
    public String nickname;
    public String avatar;
    public String content;
    public List<ImageInfoEntity> images = new ArrayList<ImageInfoEntity>();
    public long createTime;

    public TopicItem(TTopic topic) {
        id = topic.getId();
        essence = topic.isEssence();
        userId = topic.getUserId();
        nickname = topic.getNickname();
        avatar = topic.getAvatar();
        content = topic.getContent();
        if (topic.getImgs() != null) {
            for (String url : topic.getImgs()) images.add(new ImageInfoEntity(url, 0, 0));
        }
        createTime = topic.getCreateTime();
    }
}
