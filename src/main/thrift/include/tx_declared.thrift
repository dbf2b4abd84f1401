// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.acorn.thrift

enum CPayMethod {
  ALIPAY_WALLET = 0
}

enum PrivateMessageTypePM {
  SIMPLE = 1,
  ORDER = 2
}

enum RefundMethod {
  ALIPAY_WALLET = 0,
  WEIXIN = 1
}

enum RenderType {
  Normal = 1,
  NewCase = 2,
  NewSolution = 3
}

enum SettlementMethod {
  ALIPAY_WALLET = 0,
  WEIXIN = 1
}

enum TFulfillingOrderStatusDto {
  UNDO = 0,
  DOING = 1,
  DONE = 2,
  CANCEL = 3
}

struct BlackListQuery {
  1: i32 userId,
  2: i32 startPage,
  3: i32 pageSize
}

struct CreateMessagePaymentOrderReq {
  1: i64 sellerId,
  2: i64 buyerId,
  3: i64 caseId,
  4: string sessionSid
}

struct CreateOrderReq {
  1: i64 saleUnitId,
  2: string propertyKey,
  3: i64 serviseTime,
  4: string serviseAddress,
  5: string contacter,
  6: string contactPhone,
  7: i64 sellerId,
  8: i64 buyerId,
  9: i64 caseId
}

struct CreatePaymentOrderReq {
  1: i64 saleUnitId,
  2: i64 sellerId,
  3: i64 buyerId,
  4: i64 caseId,
  5: i32 amount,
  6: string feeTitle,
  7: string memo,
  8: string sessionSid
}

struct FShopCreateShopOrderReq {
  1: i64 shopItemId,
  3: i64 amount,
  2: string orderDesc,
  5: i64 buyerId,
  6: string feeTitle,
  7: string customerName,
  8: string customerMobile,
  9: string customerAddress
}

struct ListFilter {
  1: i32 roomSpaceTypeId,
  2: list<i32> houseTypeIds,
  3: list<i32> styleIds
}

struct PaymentNotify {
  1: string orderNo,
  2: string alipayOrderNo,
  3: string status,
  4: i64 payTime,
  5: map<string,string> params
}

struct QuotationItem {
  1: string name,
  2: double laborPrice,
  3: double materialPrice
}

struct Store {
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
  14: string videoUrl,
  15: string videoCoverImgUrl,
  16: i32 chatCount,
  17: string priceSummary,
  18: bool isVip,
  19: bool isOnline,
  20: i32 sparkCount,
  21: i32 caseCount
}

struct StoreWithCity {
  1: list<Store> stores,
  2: i32 totalCount,
  3: i32 onlineCount,
  4: i32 cityId
}

struct TContractFulfillingInfo {
  1: i32 area,
  2: string remark
}

struct THomeRequireClassify {
  1: i64 classifyId,
  2: string classifyCode,
  3: string classifyName,
  4: i32 level,
  5: i32 idx,
  6: bool isSelected,
  7: list<THomeRequireClassify> subClassifyList,
  8: string classifyDetailUrl
}

struct TOrderNumWithPaymentSign {
  1: string orderNo,
  2: string paymentSign
}

struct TopicQuery {
  1: i32 startPage,
  2: i32 pageSize,
  3: bool isSelected,
  4: i32 userId
}

struct TxServiceOrderStyleSummary {
  1: i32 styleId,
  2: i32 percent
}
