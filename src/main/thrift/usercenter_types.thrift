// Types of the user centre and the old topic board (page.user, page.group): the groups a user
// joined, topics and their replies. Fields from how UserCenterFragment and TopicListActivity use them.
include "topicgroup_types.thrift"
include "include/topicgroup_declared.thrift"

namespace java com.dorvolio.gardatra.topicgroup.thrift

// a group the user joined, with its type and the topics he has not read yet
struct TJoinedGroup {
  1: topicgroup_types.TGroup group,
  2: i32 groupType,
  3: i32 unreadCount
}

struct TTopic {
  1: i64 id,
  2: i32 userId,
  3: string nickname,
  4: string avatar,
  5: string content,
  6: list<string> imgs,
  7: i64 createTime,
  8: bool essence,
  9: list<topicgroup_declared.TTopicReply> replies,
  // the community pages' view of the same topic: its group, title, tags and reply count
  10: i32 groupId,
  11: string groupName,
  12: string title,
  13: list<topicgroup_types.TTopicTag> topicTags,
  14: i32 replyCount
}
