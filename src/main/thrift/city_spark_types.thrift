// Inspiration ("spark") types the inspiration pages use and the first commit lacks; fields from
// their callers (InspirationEntity: InspirationDetailFragment, InspirationListFragment).
include "content_types.thrift"

namespace java com.fendanex.gardatra.sparkfacade.thrift

struct Spark {
  1: i64 id,
  2: string imgUrl,
  3: string content,
  4: i32 likeCount,
  5: i64 ownerId,
  6: list<content_types.ImgTag> tags,
  7: i64 storeId,
  8: string storeTitle,
  9: string storeLogo,
  10: bool hasLike
}
