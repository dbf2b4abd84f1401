// Types the city helper's pages use and the first commit lacks; fields from their callers
// (MallEntity, MallActivityEntity: SelectRegionPopupWindow, ShoppingMallFragment).

namespace java com.gardatra.shopfacade.thrift

struct WFMallActivity {
  1: i64 id,
  2: string banner,
  3: string url
}

struct WFMall {
  1: i64 id,
  2: string name,
  3: i64 regionId,
  4: string lat,
  5: string lng,
  6: string addressDetail,
  7: string telphone,
  8: string openTime,
  9: i32 parkingNum,
  10: i32 shopNum,
  11: list<WFMallActivity> activitys
}
