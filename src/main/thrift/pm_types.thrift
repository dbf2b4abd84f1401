// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.acorn.pm.thrift

// push JSON of a message (MessageEntity(JSONObject)) carries the same names as these fields
enum MediaTypePM {
  TEXT = 0,
  IMAGE = 1,
  AUDIO = 2
}

struct DecoCaseMessageInfo {
  1: i64 decoCaseId,
  2: string pic,
  3: string desc,
  4: string title
}

struct HelperMessageInfo {
  1: string image,
  2: string url
}

struct MessageContentPM {
  1: PMUser sender,
  2: PMUser receiver,
  3: string content,
  4: MediaTypePM mediaTypePM,
  5: i64 createTime,
  6: i32 width,
  7: i32 height,
  8: i32 audioLength,
  9: bool hasClickForView
}

struct OrderMessageInfo {
  1: string orderNo,
  2: string orderTitle,
  3: string orderType,
  4: string orderStatus,
  5: i32 amount,
  6: string funds,
  7: string tradeUrl,
  8: string warningInfo
}

struct PMUser {
  1: i32 id,
  2: string mobile,
  3: string name,
  4: i64 cityId,
  5: string avatar,
  6: i64 createTime
}

exception PmInvalidOperation {
  1: i32 code,
  2: string message
}

struct RemindOrderCommentReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: string orderNo,
  4: string title
}

struct SendItemSkuMessageReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: i64 skuId
}

struct SendNewDesignServiseMessageReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: string title,
  4: i64 serviseId,
  5: string linkAddress
}

struct StoreIdAndVersion {

}

struct THomeRequireMessageInfo {
  1: i64 homeRequireId,
  2: string title
}

struct TOrderCommentMessageInfo {
  1: string title,
  2: string orderNo,
  3: i32 commentStatus
}

struct TSaleConsultSpreadMessageInfo {
  1: i64 saleConsultId
}

struct TSalePackageServiseMessageInfo {
  1: string title,
  2: i64 salePackageId
}

struct TSaleSceneServiseMessageInfo {
  1: i64 sceneId,
  2: string title
}

struct TShopItemMessageInfo {
  1: i64 shopItemId,
  2: string image,
  3: string name,
  4: string price
}

struct TShopLocationMessageInfo {

}
