// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/content_declared.thrift"

namespace java com.fendanex.gardatra.facade.thrift

struct ListDecoCasesQuery {
  1: list<i64> beaconShopIds,
  2: bool applyRead,
  3: string queryType,
  4: string areaType,
  5: i32 cityId,
  6: i32 pageNo,
  7: i32 pageSize,
  8: content_declared.ListFilter filter
}
