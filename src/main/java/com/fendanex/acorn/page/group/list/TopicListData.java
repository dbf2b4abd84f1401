package com.fendanex.acorn.page.group.list;

import com.dorvolio.gardatra.topicgroup.thrift.TTopic;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicReply;
import com.fendanex.acorn.entity.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic list's rows: each topic followed by its replies, and the edits the list page makes
 * to them (a reply added or deleted, a topic deleted with its replies).
 */
public class TopicListData {

    /** Topics as rows: a TopicItem, then a TopicReplyItem per reply. */
    public static List<Object> convert(List<?> topics) {
        List<Object> rows = new ArrayList<Object>();
        for (Object o : topics) {
            TTopic topic = (TTopic) o;
            rows.add(new TopicItem(topic));
            if (topic.getReplies() == null) continue;
            for (TTopicReply reply : topic.getReplies()) {
                rows.add(new TopicReplyItem(new ReplyEntity(reply)));
            }
        }
        return rows;
    }

    public static TopicItem findTopic(List<Object> rows, long topicId) {
        for (Object row : rows) {
            if (row instanceof TopicItem && ((TopicItem) row).id == topicId) return (TopicItem) row;
        }
        return null;
    }

    /** Removes the topic and the replies under it. */
    public static void removeTopic(List<Object> rows, long topicId) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if ((row instanceof TopicItem && ((TopicItem) row).id == topicId)
                    || (row instanceof TopicReplyItem && ((TopicReplyItem) row).topicId == topicId)) {
                rows.remove(i--);
            }
        }
    }

    public static void removeReply(List<Object> rows, long replyId) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof TopicReplyItem && ((TopicReplyItem) row).id == replyId) {
                rows.remove(i);
                return;
            }
        }
    }

    /** Puts the new reply after the last row of its topic. */
    public static void addReply(List<Object> rows, ReplyEntity reply) {
        if (reply == null) return;
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if ((row instanceof TopicItem && ((TopicItem) row).id == reply.getTopicId())
                    || (row instanceof TopicReplyItem && ((TopicReplyItem) row).topicId == reply.getTopicId())) {
                at = i;
            }
        }
        if (at >= 0) rows.add(at + 1, new TopicReplyItem(reply));
    }
}
