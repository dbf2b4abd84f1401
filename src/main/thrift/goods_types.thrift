// Types the app uses and the first commit lacks; fields from their callers.

namespace java com.dorvolio.gardatra.goodsfacade.thrift

enum GoodsSparkStatusEnums {
  REVIEW_SUCCESS = 0
}

struct GoodsSpark {
  1: i64 designerId,
  2: string sparkCoverImgUrl
}

struct GoodsSparkLabel {
  1: string name,
  2: string brand,
  3: i32 price,
  4: i32 imgXPosition,
  5: i32 imgYPosition,
  6: bool showAtleft
}

struct GoodsSparkSummary {

}

struct WFAddItemCartSku {
  1: i64 skuId,
  2: i32 count
}

struct WFItemCart {

}

struct WFItemCartGroupByProvider {

}

struct WFItemCategory {

}

struct WFItemKefu {

}

struct WFItemSku {

}

struct WFItemSkuPage {

}

struct WFQuerySkuParams {
  1: i32 current,
  2: i32 size,
  3: string query
}
