// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.dorvolio.gardatra.topicgroup.thrift

enum TUserRoleType {

}

struct TGroup {
  1: i32 id,
  2: string name,
  3: string coverImg,
  4: string desc,
  5: i32 userCount,
  6: i32 topicCount,
  7: list<string> userAvatars
}

struct TTopicImg {
  1: string imgUrl
}

struct TTopicReq {
  1: i32 groupId,
  2: list<string> topicImgs,
  3: list<i32> topicTags,
  4: string desc
}

struct TTopicTag {
  1: string name,
  2: i32 id
}
