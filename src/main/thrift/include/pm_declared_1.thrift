// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/pm_declared.thrift"
include "pm_types.thrift"

namespace java com.fendanex.acorn.pm.thrift

struct MessagePM {
  1: i64 id,
  2: i64 sessionId,
  3: i64 readTime,
  4: pm_types.MessageContentPM content,
  5: pm_declared.PrivateMessageTypePM privateMessageType,
  6: pm_types.OrderMessageInfo orderMessageInfo,
  7: pm_types.DecoCaseMessageInfo decoCaseMessageInfo,
  8: pm_types.HelperMessageInfo helperMessageInfo,
  9: pm_types.TOrderCommentMessageInfo orderCommentMessageInfo,
  10: pm_declared.TNewDesignServiseMessageInfo newDesignServiseMessageInfo,
  11: pm_types.THomeRequireMessageInfo homeRequireMessageInfo,
  12: pm_types.TSaleSceneServiseMessageInfo saleSceneServiseMessageInfo,
  13: pm_types.TSalePackageServiseMessageInfo salePackageServiseMessageInfo,
  14: pm_declared.TItemSkuMessageInfo itemSkuMessageInfo,
  15: pm_types.TSaleConsultSpreadMessageInfo saleConsultSpreadMessageInfo,
  16: pm_types.TShopItemMessageInfo shopItemMessageInfo,
  17: pm_types.TShopLocationMessageInfo shopLocationInfo
}

struct MessageSessionPM {
  1: i64 id,
  2: pm_types.PMUser creater,
  3: pm_types.PMUser joiner,
  4: i32 createrUnreadCount,
  5: i32 joinerUnreadCount,
  6: MessagePM lastMessage,
  7: bool isCreaterDisable,
  8: bool isJoinerDisable,
  9: string securitySessionId,
  10: pm_declared.PrivateMessageSessionType privateMessageSessionType,
  11: pm_declared.PrivateMessageScene privateMessageScene
}

struct StoreIdList {
  1: list<pm_types.StoreIdAndVersion> stores,
  2: i64 minFollowTime,
  3: i32 totalCount
}
