// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.gardatra.facade.thrift

enum ConstructionMethods {
  NONEINCLUSIVE = 1,
  HALFINCLUSIVE = 2,
  ALLINCLUSIVE = 3
}

struct DecoCaseIdAndStoreIds {
  1: list<i64> decoCaseIds,
  2: list<i64> storeIds
}

struct DesignerContentDataReport {
  1: i32 caseTodayViewCount,
  2: i32 caseTodayFavCount,
  3: i32 imgTodayFavCount,
  4: i32 orderTodayCount,
  5: i32 caseYestodayViewCount,
  6: i32 caseYestodayFavCount,
  7: i32 imgYestodayFavCount,
  8: i32 orderYestodayCount,
  9: i32 caseLast7DayViewCount,
  10: i32 caseLast7DayFavCount,
  11: i32 imgLast7DayFavCount,
  12: i32 orderLast7DayCount
}

struct ListFilter {
  1: i32 roomSpaceTypeId,
  2: list<i32> houseTypeIds,
  3: list<i32> styleIds,
  4: bool hasProduct
}

struct TWorkSite {
  1: i32 workSiteNo,
  2: i64 designerId,
  3: string estateName,
  4: string roomType,
  5: string area,
  6: i32 orderCount,
  7: string startTime,
  8: i32 projectTime,
  9: bool isOrderable,
  10: string status,
  11: string desc,
  12: i64 userId,
  13: string version,
  14: string distance,
  15: string endTime,
  16: string address,
  17: string avatar,
  18: string providerName,
  19: i64 serviceId,
  20: i32 cityId,
  21: double lat,
  22: double lng,
  23: double latBaidu,
  24: double lngBaidu,
  25: ConstructionMethods constructionMethods,
  26: double budget
}

struct WFStore {
  1: i64 id,
  2: string title,
  3: string logoUrl,
  4: string descript,
  5: i32 cityId,
  6: i64 contactUserId,
  7: string contactMobile,
  8: i32 rankIndex,
  9: i32 followerCount,
  10: i32 clickCount,
  11: i32 orderCount,
  12: i64 createTime,
  13: string welcomes,
  14: i32 chatCount,
  15: string priceSummary,
  16: bool isVip
}
