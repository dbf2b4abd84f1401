// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "topicgroup_types.thrift"

namespace java com.dorvolio.gardatra.topicgroup.thrift

struct TTopicReply {
  1: i32 id,
  2: i32 topicId,
  3: string content,
  4: i32 userId,
  5: string userName,
  6: string userAvatar,
  7: topicgroup_types.TUserRoleType userToleType,
  8: i64 createTime,
  9: list<topicgroup_types.TTopicImg> topicImgs
}

struct TTopicTagGroup {
  1: string name,
  2: list<topicgroup_types.TTopicTag> topicTags,
  3: list<TTopicTagGroup> topicTagGroups
}
