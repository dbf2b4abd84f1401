// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.dorvolio.gardatra.goodsfacade.thrift

enum GoodsSparkStatusEnums {
  REVIEW_SUCCESS = 0
}

// GoodsSparkEntity reads id, designer, likes, time, status and the login user's like
struct GoodsSpark {
  1: i64 designerId,
  2: string sparkCoverImgUrl,
  3: string content,
  4: list<GoodsSparkLabel> goodsSparkLabels,
  5: i32 xLength,
  6: i32 yLength,
  7: i64 id,
  8: string designerName,
  9: string designerAvatar,
  10: i32 likerCount,
  11: i64 createTime,
  12: GoodsSparkStatusEnums status,
  13: bool loginLike
}

struct GoodsSparkLabel {
  1: string name,
  2: string brand,
  3: i32 price,
  4: i32 imgXPosition,
  5: i32 imgYPosition,
  6: bool showAtleft,
  7: i64 id
}

struct GoodsSparkSummary {
  1: i32 count,
  2: string firstSparkCoverImgUrl
}

struct WFAddItemCartSku {
  1: i64 skuId,
  2: i32 count
}

struct WFItemCart {
  1: i64 id,
  2: i32 count,
  3: WFItemSku sku
}

struct WFItemCartGroupByProvider {
  1: WFItemProvider provider,
  2: list<WFItemCart> itemCartList
}

struct WFItemCategory {
  1: i32 level,
  2: i64 cateId,
  3: i64 pid,
  4: string name
}

struct WFItemKefu {
  1: i64 designerId
}

struct WFItemProvider {
  1: string logo
}

struct WFItemSku {
  1: i64 skuId,
  2: string name,
  3: string subName,
  4: i64 price,
  5: list<string> images,
  6: bool canBuy,
  7: string description,
  8: string propertiesName,
  9: i64 providerId,
  10: i32 defaultBuyCount
}

struct WFItemSkuPage {
  1: i32 current,
  2: i32 pages,
  3: i32 total,
  4: list<WFItemSku> records
}

struct WFQuerySkuParams {
  1: i32 current,
  2: i32 size,
  3: string query
}
