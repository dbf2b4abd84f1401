/*
 * Builds a tree of topic tags from its thrift form: each group holds a name, its own tags and
 * nested groups. EntityConverter turns the thrift children into entities, and nested groups are
 * built through this same class, so the structure repeats down the tree.
 */
package com.fendanex.acorn.entity.community;

import com.fendanex.acorn.convert.EntityConverter;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTagGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicTagGroupEntity implements Serializable{
    private String name;
    private List<TopicTagEntity> topicTags;
    private List<TopicTagGroupEntity> topicTagGroups;

    public TopicTagGroupEntity(TTopicTagGroup tTopicTagGroup) {
        // A null source leaves all three fields null rather than empty, so readers of the lists
        // must allow for null.
        if (tTopicTagGroup != null) {
            this.name = tTopicTagGroup.getName();
            this.topicTags = new ArrayList<TopicTagEntity>();
            this.topicTags.addAll(EntityConverter.TTopicTag2Entity(tTopicTagGroup.getTopicTags()));
            this.topicTagGroups = new ArrayList<TopicTagGroupEntity>();
            this.topicTagGroups.addAll(EntityConverter.TTopicTagGroup2Entity(tTopicTagGroup.getTopicTagGroups()));
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TopicTagEntity> getTopicTags() {
        return topicTags;
    }

    public void setTopicTags(List<TopicTagEntity> topicTags) {
        this.topicTags = topicTags;
    }

    public List<TopicTagGroupEntity> getTopicTagGroups() {
        return topicTagGroups;
    }

    public void setTopicTagGroups(List<TopicTagGroupEntity> topicTagGroups) {
        this.topicTagGroups = topicTagGroups;
    }
}
