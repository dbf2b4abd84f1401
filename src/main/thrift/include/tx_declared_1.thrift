// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/tx_declared.thrift"
include "tx_types.thrift"

namespace java com.fendanex.acorn.thrift

struct DecoCaseIdList {
  1: list<tx_types.DecoCaseIdAndVersion> decoCases,
  2: list<tx_types.StoreIdAndVersion> stores
}

struct DecoCollection {
  1: i32 id,
  2: string title,
  3: i64 lastUpdateTime,
  4: list<tx_types.CollectionImage> images,
  5: double rankIndex,
  6: i32 shareCount,
  7: i32 designerUserId,
  8: i32 coverImgId,
  9: string roomTypeImage,
  10: string characterization,
  11: string houseType,
  12: i32 houseTypeId,
  13: string categoryStyle,
  14: i32 favoriteCount,
  15: i32 clickCount,
  16: i32 commentCount,
  17: i32 roomTypeImageWidth,
  18: i32 roomTypeImageHeight,
  19: i64 storeId,
  20: string area,
  21: string shareDcCoverImage
}

struct FWnAccountResult {
  1: i64 accountBalance,
  2: string mounthIncomeAmountStr,
  3: list<tx_types.FWnAccountEntry> accountEntryList
}

struct FavoriteDecoCase {
  1: i32 userId,
  2: i32 caseId,
  3: DecoCollection collection,
  4: i64 favoriteTime
}

struct FavoriteDecoCasesAndRelatedDesigners {
  1: list<FavoriteDecoCase> decoCases,
  2: list<tx_types.Designer> designers,
  3: i32 totalCount
}

struct MessageSession {
  1: i64 id,
  2: i32 createrId,
  3: i32 joinerId,
  4: i32 createrUnreadCount,
  5: i32 joinerUnreadCount,
  6: tx_types.Message lastMessage,
  7: bool isCreaterDisable,
  8: bool isJoinerDisable
}

struct PostTopicReq {
  1: i32 posterUserId,
  2: tx_types.PostContent content
}

struct SaleUnitSummary {
  1: i64 id,
  2: tx_types.SaleUnitType type,
  3: string title,
  4: string logoUrl,
  5: string summary,
  6: i32 idx,
  7: string descript,
  8: i32 regularPrice,
  9: string regularTitle,
  10: list<tx_types.SaleUnitItem> saleUnitItems,
  11: double timeRating,
  12: double qualityRating,
  13: double attitudeRating,
  14: double overAllRating,
  15: i32 totalCommentCount,
  16: TPaymentOrderComment lastPaymentOrderComment,
  17: string summaryNumber,
  18: string detailShowUrl,
  19: string requireFormUrl,
  20: string shareUrl,
  21: string shareImgId,
  22: i64 designerId,
  23: string baseInfoUrl,
  24: string backgroundUrl,
  25: string saleUnitTypeName,
  26: string extDescript,
  27: list<tx_types.TSaleUnitDescription> descriptions,
  28: string priceUnit,
  29: tx_types.TxServiceOrderCategorySummary categorySummary,
  30: bool isPromotion,
  31: i32 promotionNum,
  32: i32 promotionPrice
}

struct SendOrderMessageReqPM {
  1: i32 fromUserId,
  2: i32 toUserId,
  3: tx_types.OrderMessageInfo orderMessageInfo,
  4: bool requireBothPush
}

struct StoreStatistics {
  1: list<tx_types.OrderStatisticsItem> items,
  2: i32 clickCount,
  3: i32 consultantCount,
  4: i32 newFollowers,
  5: i32 preWeekIncome,
  6: i32 totalIncome
}

struct TConsultScene {
  1: SaleUnitSummary saleUnitSummary,
  2: i32 dealNum,
  3: tx_types.TSaleConsultText saleConsultText
}

struct TDesignServise {
  1: tx_types.TSaleUnit saleUnit,
  2: string tagMetaJson,
  3: string quoteJson
}

struct TFulfillingOrder {
  1: i64 id,
  2: string fundsName,
  3: i32 amount,
  4: i32 actualAmount,
  5: i32 fulFillingType,
  6: i64 confirmTime,
  7: tx_declared.TFulfillingOrderStatusDto status,
  8: tx_types.TBizStateDto bizState,
  9: i64 payTime,
  10: tx_types.PayMethod payMethod,
  11: tx_types.OrderRefundInfo orderRefundInfo,
  12: tx_types.TMeasureFulfillingInfo tMeasureFulfillingInfo,
  13: tx_declared.TContractFulfillingInfo tContractFulfillingInfo
}

struct THomeRequireUserClassify {
  1: i64 userClassifyId,
  2: i64 classifyId,
  3: string classifyCode,
  4: string classifyName,
  5: string defaultContent,
  6: i32 level,
  7: i32 idx,
  8: list<tx_types.THomeRequireMessageContent> contentList,
  9: list<THomeRequireUserClassify> subClassifyList,
  10: string classifyDetailUrl,
  11: i32 contentNum,
  12: bool isUnRead
}

struct THomeRequreClassifyTypeEntity {
  1: tx_types.THomeRequreClassifyType classifyType,
  2: string classifyTypeName,
  3: bool isNeedTag,
  4: list<THomeRequireUserClassify> userClassifyList,
  5: list<tx_types.THomeRequireAnchor> anchorList
}

struct TOrderCommentList {
  1: i32 totalCommentCount,
  2: list<tx_types.TOrderComment> orderCommentList
}

struct TPaymentOrder {
  1: string orderNo,
  2: i64 createTime,
  3: i32 amount,
  4: i64 saleUnitId,
  5: tx_types.SaleUnitType saleUnitType,
  6: string saleUnitName,
  7: string feeTitle,
  8: string memo,
  9: string contactName,
  10: string contactMobile,
  11: string complexName,
  12: string serviseAddress,
  13: string area,
  14: tx_types.TPaymentStatus status,
  15: string tradeUrl,
  16: map<tx_types.PaymentOrderOp,bool> opControl,
  17: tx_types.User buyer,
  18: tx_types.User seller,
  19: string sessionSid,
  20: tx_types.TSettlementBizState settlementState,
  21: TPaymentOrderComment paymentOrderComment,
  22: i64 serviseCaseId,
  23: tx_types.FPaymentMethod paymentMethod,
  24: tx_types.TApplyRefundStatus applyRefundStatus,
  25: i64 payableAmount,
  26: i64 payAmount
}

struct TPaymentOrderComment {
  1: i64 id,
  2: string comment,
  3: i64 userId,
  4: i32 timeRating,
  5: i32 qualityRating,
  6: i32 attitudeRating,
  7: double overAllRating,
  8: string replyContent,
  9: string orderNum,
  10: i64 createTime,
  11: bool couldReply,
  12: i64 saleUnitId,
  13: list<string> images,
  14: tx_types.TServiseCaseAbstract tServiseCaseAbstract,
  15: string saleUnitName,
  16: tx_types.SaleUnitType saleUnitType
}

struct TShopOrder {
  1: i64 shopOrderId,
  2: string orderNo,
  3: string title,
  4: string orderDesc,
  5: i64 amount,
  6: i64 shopId,
  7: i64 buyerId,
  8: tx_types.TPaymentStatus status,
  9: map<tx_types.ShopOrderOp,bool> opControl,
  10: tx_types.FPaymentMethod fPaymentMethod,
  11: i64 createTime,
  12: i64 payTime,
  13: string buyerName,
  14: string buyerAvatar,
  15: i64 shopItemId,
  16: string feeTitle,
  17: string shopItemImage,
  18: string customerMemo,
  19: string customerName,
  20: string customerMobile,
  21: string customerAddress,
  22: tx_types.TOrderComment comment,
  23: string sellerName,
  24: string sellerAvatar,
  25: string shopMobile,
  26: i64 refundTime,
  27: i64 sellerId,
  28: i64 payAmount,
  29: list<tx_types.TShopOrderDetail> details
}
