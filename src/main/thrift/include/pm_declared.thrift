// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.acorn.pm.thrift

enum PrivateMessageScene {
  DEFAULT = 0,
  B2C = 1
}

enum PrivateMessageSessionType {
  SIMPLE = 0,
  SYSTEM = 1,
  B_SYSTEM = 2
}

enum PrivateMessageTypePM {
  SIMPLE = 1,
  ORDER = 2,
  DECOCASE = 3,
  HELPER = 4,
  NEWDESIGNSERVISE = 5,
  ORDERCOMMENT = 6,
  HOMEREQUIRE = 7,
  SALE_SCENE_SERVISE = 8,
  SALE_PACKAGE_SERVISE = 9,
  ITEM_SKU = 10,
  SALE_CONSULT_SPREAD = 11,
  SHOP_ITEM = 12,
  SHOP_LOCATION = 13
}

enum RefundMethod {
  ALIPAY_WALLET = 0,
  WEIXIN = 1
}

struct PmServerConfigPM {
  1: string pmAccount,
  2: string pmPwd,
  3: bool requireMessagePush,
  4: bool couldConnected
}

struct SendAudioMessageReqPM {
  1: string sendToken,
  2: i32 fromUserId,
  3: i32 toUserId,
  4: binary mediaContent,
  5: i32 audioLength,
  6: i64 caseId,
  7: PrivateMessageScene privateMessageScene,
  8: bool newVersion
}

struct SendDecoCaseMessageReqPM {
  1: string sendToken,
  2: i32 fromUserId,
  3: i32 toUserId,
  4: i64 decoCaseId,
  5: i64 caseId,
  6: PrivateMessageScene privateMessageScene,
  7: bool newVersion
}

struct SendFavMessageReqPM {
  1: string sendToken,
  2: i32 fromUserId,
  3: i32 toUserId,
  4: i64 messageId,
  5: i64 caseId,
  6: PrivateMessageScene privateMessageScene,
  7: bool newVersion
}

struct SendMessageReqPM {
  1: string sendToken,
  2: i32 fromUserId,
  3: i32 toUserId,
  4: string textContent,
  5: binary mediaContent,
  6: string mediaType,
  7: i32 width,
  8: i32 height,
  9: i64 caseId,
  10: PrivateMessageScene privateMessageScene,
  11: bool newVersion
}

struct SendShopItemMessageReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: i64 shopItemId
}

struct SendShopLocationMessageReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: i64 shopId
}

struct TItemSkuMessageInfo {
  1: i64 skuId,
  2: string skuImg,
  3: string name,
  4: string descript,
  5: string price
}

struct TNewDesignServiseMessageInfo {
  1: i64 serviseId,
  2: string title,
  3: string linkAddress
}
