// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "content_types.thrift"

namespace java com.fendanex.gardatra.facade.thrift

struct DecoCaseSearchResult {
  1: i32 lastCaseCity,
  2: list<content_types.DecoCaseIdAndVersion> decoCases,
  3: list<content_types.WFStoreIdAndVersion> stores
}

struct SubjectList {
  1: string positions,
  2: list<content_types.SubjectV2> subject
}

struct TDesignService {
  1: i64 designerId,
  2: string designerName,
  3: content_types.DesignerPageType pageType,
  4: string avatar,
  5: i32 followerCount,
  6: i32 dealCount,
  7: string skillTag,
  8: double totalRating,
  9: string workFromDesc,
  10: list<content_types.DecoCollection> recommendDcs,
  11: list<content_types.DesignDecoCollection> recommendDcsV2,
  12: i32 minPrice,
  13: i64 designerUserId
}
