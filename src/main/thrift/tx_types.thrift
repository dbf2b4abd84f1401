// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.acorn.thrift

enum FPaymentMethod {
  ALIPAY_WALLET = 0,
  WECHAT_PAY = 1
}

enum GroupType {
  DESIGNER_GROUP = 0
}

enum ItemOrderOp {
  LOGISTICS = 0
}

enum OrderOp {
  CANCEL = 0,
  ACCEPT = 1,
  COMPLE_MEASURE_NO_FORWARD = 2,
  LAUNCH_SIGN = 3,
  COMPLETE_SERVISE = 4,
  COMMENT = 5,
  COMPLAINT = 6
}

enum OrderRefundStatus {

}

enum PayMethod {

}

enum PaymentOrderOp {
  REFUND = 0,
  CANCEL = 1,
  COMMENT = 2,
  APPLYREFUND = 3
}

enum SaleUnitType {
  DESIGNSERVISE = 0,
  CONSTRUCTSERVISE = 1,
  ONLINE_DESIGN = 2,
  CONSULT_SERVISE = 3,
  WN_SHUAXIN_DESIGN = 4,
  WN_YANGTAIGAIZAO_DESIGN = 5,
  DESIGN_PACKAGE = 6,
  NEWCONSTRUCTSERVISE = 7,
  DESIGN_XIAOGUOTU = 8
}

enum ShopOrderOp {
  CANCEL = 0,
  COMMENT = 1
}

enum TApplyRefundStatus {
  IN_APPLY = 0
}

enum TBizStateDto {
  ORDERCANCELED = 0,
  REFUNDING = 1,
  REFUND = 2
}

enum TComplainStatus {
  OPEN = 0,
  CANCEL = 1
}

enum THomeRequireJoinerType {
  DESIGNER = 0,
  USER = 1
}

enum THomeRequireMessageContentOpStatus {
  CAN_EDIT = 0
}

enum THomeRequireMessageContentShowStatus {
  NORMAL = 0
}

enum THomeRequireMessageContentType {
  IMAGE = 0,
  GOODS = 1,
  TEXT = 2,
  ITEM = 3
}

// classifyType of the first commit's THomeRequreClassifyTypeEntity; HomeRequireNewSummaryEntity
// tests REQUIRE and DRAWING (it wrote the name as THomeRequireClassifyType: one type, one name)
enum THomeRequreClassifyType {
  REQUIRE = 0,
  DRAWING = 1
}

enum THouseType {
  HOUSE = 0
}

enum TItemOrderOutBizStatus {
  PRE_ORDER = 0,
  UNPAY = 1,
  CREATE_FAIL = 2,
  PAYED = 3,
  DELIVER = 4,
  UNPAY_TIMEOUT = 5,
  REFUNDED = 6,
  CONFIRM_RECEIPT = 7,
  CANCELLED = 8
}

enum TOrderType {
  PAYMENT_ORDER = 0,
  SHOP_ORDER = 1
}

// ShopOrderDetailFragment: status >= PAYED and != CANCELLED means paid; unpaid states lie below PAYED
enum TPaymentStatus {
  CREATED = 0,
  WAITTINGBUYERPAY = 1,
  PAYED = 2,
  REFUNDING = 3,
  REFUNDED = 4,
  CANCELLED = 5
}

enum TSaleConsultJoinnerType {
  DESIGNER = 0
}

enum TSaleConsultMessageType {
  ITEM = 0
}

enum TSaleConsultStatus {
  WAITING = 0,
  CONSULTING = 1,
  REJECT = 2,
  CANCEL = 3
}

enum TServiseCaseStatus {
  START_NEXT_SERVISE = 0
}

enum TServiseCaseType {
  PACKAGE_MODEL = 0
}

enum TSettlementBizState {

}

enum TShopOrderDetailType {

}

enum TWnOnlineDesignStatus {

}

enum TWnXDesignStatus {

}

struct CollectionImage {

}

struct DecoCaseIdAndVersion {

}

struct DecoCaseProduct {
  1: i32 id,
  2: i32 categoryId,
  3: string name,
  4: string brand,
  5: double price,
  6: string unit,
  7: string imageUrl,
  8: i32 orderIndex,
  9: string onlineUrl,
  10: i32 productType,
  11: string address,
  12: string phone,
  13: string itemId,
  14: string auctionId,
  15: i32 imageId,
  16: i32 commentCount
}

struct Designer {

}

struct FCreateItemCartOrderRequest {
  1: list<i64> itemCartIds,
  2: string consigneeRealname,
  3: string consigneeTelphone,
  4: string consigneeAddressId,
  5: string consigneeAddressName,
  6: string consigneeAddressDetail,
  7: string memo
}

struct FCreateItemOrderRequest {
  1: list<FOrderItem> orderItems,
  2: string consigneeRealname,
  3: string consigneeTelphone,
  4: string consigneeAddressId,
  5: string consigneeAddressName,
  6: string consigneeAddressDetail,
  7: string memo
}

struct FCreateSalePackageSaleUnit {
  1: i64 saleUnitId,
  2: i32 num
}

struct FCreateSalePackageServiseCaseRequest {
  1: i64 salePackageId,
  2: list<FCreateSalePackageSaleUnit> saleUnitIds
}

struct FCreateServiseCaseRequest {
  1: TCreateSaleConsult createSaleConsult,
  2: string name,
  3: i32 sex,
  4: string mobile,
  5: i64 cityId,
  6: i32 budget,
  7: string houseTypeDescription,
  8: i64 serviseId,
  9: THouseType houseType,
  10: string area,
  11: i32 size,
  12: list<i64> stylePreferences,
  13: list<FWnXRequireItem> wnXrequireItems
}

struct FOrderItem {
  1: i64 itemSkuId,
  2: i32 num
}

struct FPayCollectionOrderReq {
  1: FPaymentMethod paymentMethod,
  2: string orderNo,
  3: string couponNo,
  4: string desc
}

struct FQuerySaleConsultReq {
  1: string keywords,
  2: i32 pageNo,
  3: i32 pageSize,
  4: i64 cityId,
  5: bool newVersion
}

struct FSaleConsult {
  1: i64 id,
  2: i64 saleUnitId,
  3: i64 serviseCaseId,
  4: TSaleConsultStatus status,
  5: i64 userId,
  6: i64 designerId,
  7: i64 createTime,
  8: string content,
  9: list<string> images
}

struct FSaleConsultRequest2 {
  1: i32 pageNo,
  2: i32 pageSize,
  3: i64 categoryId,
  4: i64 expertUserId
}

struct FUpadateUserServiseRequest {
  1: i64 serviseCaseId,
  2: string mobile,
  3: string area,
  4: string email
}

// the shop item bought alone from its chat or page (ShopOrderPaymentKernel)
struct FUserCreateShopOrderReq {
  1: i64 shopItemId,
  2: i64 shopMemberId
}

struct FWnAccountEntry {

}

// new FWnXRequireItem(item, value, number): the form entry "number*|*item*|*value"
struct FWnXRequireItem {
  1: string requireItem,
  2: string requireValue,
  3: i32 idx
}

struct Message {

}

struct OnOffLineLog {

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

struct OrderRefundInfo {
  1: OrderRefundStatus orderRefundStatus,
  2: string reason
}

struct OrderStatisticsItem {

}

struct PaymentResp {
  1: string orderNo,
  2: string sign
}

struct PostContent {

}

struct SaleUnitItem {
  1: string name,
  2: string desc,
  3: string price
}

struct StoreIdAndVersion {

}

struct TConstructServise {
  1: TSaleUnit saleUnit,
  2: string tagMetaJson
}

// new TCreateSaleConsult(description, imageUrls); the title is set on its own
struct TCreateSaleConsult {
  1: string content,
  2: list<string> images,
  3: optional string title
}

struct TCreateServiseAndPayResult {
  1: string wnXDesignRequireUrl,
  2: i64 serviseCaseId,
  3: string orderNo
}

struct THomeDrawingClassify {
  1: string classifyName,
  2: string url,
  3: list<THomeDrawingEntry> drawingEntryList
}

struct THomeDrawingEntry {
  1: string title,
  2: string content,
  3: i64 createTime
}

struct THomeRequire {
  1: i64 requireId,
  2: string name,
  3: bool unReaded
}

struct THomeRequireAnchor {
  1: string name,
  2: string classifyCode,
  3: bool needTag
}

struct THomeRequireBasicInfo {
  1: list<THomeRequireImage> images,
  2: i32 houseTypeId,
  3: string houseTypeStr,
  4: string address,
  5: string expection,
  6: string familyInfo,
  7: string budget,
  8: string thinking,
  9: string childrenInfo,
  10: i64 requireId
}

struct THomeRequireHouseType {
  1: i32 houseTypeId,
  2: string houseTypeName
}

struct THomeRequireImage {
  1: i32 id,
  2: i64 requireId,
  3: string image,
  4: i32 imgWidth,
  5: i32 imgHeight,
  6: string imgRgb
}

struct THomeRequireInvitationCodeResult {
  1: bool isValid,
  2: i64 homeRequireId
}

struct THomeRequireJoiner {
  1: THomeRequireJoinerType joinerType,
  2: string joinerTypeName,
  3: i64 userId,
  4: string name,
  5: string avatar,
  6: i64 joinTime
}

struct THomeRequireMessageContent {
  1: i64 pid,
  2: string content,
  3: THomeRequireMessageContentType type,
  4: i64 userClassifyId,
  5: i64 requireId,
  6: list<THomeRequireMessageContentImage> images,
  7: i32 imgWidth,
  8: i32 imgHeight,
  9: string imgRgb,
  10: i64 entityId,
  11: string image,
  12: list<THomeRequireMessageContent> replyMessageContent,
  13: i64 id,
  14: string goodsUrl,
  15: i64 userId,
  16: string avatar,
  17: THomeRequireMessageContentOpStatus opStatus,
  18: i64 createTime,
  19: bool isUnReaded,
  20: THomeRequireMessageContentShowStatus showStatus
}

struct THomeRequireMessageContentImage {
  1: string image,
  2: i64 id,
  3: i32 imgWidth,
  4: i32 imgHeight,
  5: string imgRgb
}

struct THomeRequirePreviewMessageContent {
  1: i64 userId,
  2: string content,
  3: THomeRequireJoinerType joinerType,
  4: string avatar,
  5: string showName
}

struct THomeRequirePublic {
  1: i64 id,
  2: string title,
  3: string coverImg,
  4: i64 userId,
  5: string expectation,
  6: i64 createTime,
  7: string userName,
  8: i32 showCount,
  9: i64 designerId,
  10: string designerAvatar,
  11: string showDesignerName
}

struct THomeRequirePublicJoiner {
  1: THomeRequireJoinerType joinerType,
  2: string joinerTypeName,
  3: i64 userId,
  4: string name,
  5: string avatar,
  6: i64 joinTime
}

struct THomeRequirePublicMessageContent {
  1: i64 userId,
  2: string avatar,
  3: string content,
  4: THomeRequireMessageContentType type,
  5: i64 createTime,
  6: i64 entityId,
  7: string goodsUrl,
  8: string image,
  9: i32 imgWidth,
  10: i32 imgHeight,
  11: string imgRgb
}

struct THomeRequirePublicSummary {
  1: THomeRequirePublic homeRequirePublic,
  2: list<THomeRequirePublicJoiner> joinerList,
  3: list<THomeRequirePublicUserClassify> userClassifyList
}

struct THomeRequirePublicUserClassify {
  1: i64 userClassifyId,
  2: string classifyName,
  3: i32 contentNum,
  4: i32 level,
  5: i32 idx,
  6: list<THomeRequirePublicMessageContent> contentList,
  7: list<THomeRequirePublicUserClassify> subClassifyList
}

struct THomeRequireReadResult {
  1: bool requireUnRead
}

struct THomeRequireStatus {
  1: i32 statusId,
  2: string statusName,
  3: bool selected
}

struct TItemOrder {
  1: string orderNo,
  2: i64 createTime,
  3: i64 validPayTime,
  4: i64 payTime,
  5: TItemOrderOutBizStatus status,
  6: i64 buyerId,
  7: string consigneeRealname,
  8: string consigneeTelphone,
  9: string consigneeAddressDetail,
  10: string memo,
  11: i64 totalAmount,
  12: i64 payAmount,
  13: i64 itemAmount,
  14: i32 itemNum,
  15: FPaymentMethod fPaymentMethod,
  16: string createFailReason,
  17: i64 refundTime,
  18: i64 refundAmount,
  19: map<ItemOrderOp,bool> opControl,
  20: list<TItemOrderItemSku> itemSkuList,
  21: list<TItemOrderOtherFee> otherFeeList,
  22: TItemOrderLogisticsInfo logisticsInfo,
  23: i64 providerId
}

struct TItemOrderItemSku {
  1: string skuName,
  2: string skuDesc,
  3: string propertiesName,
  4: string image,
  5: i32 num,
  6: i64 amount
}

// logisticsInfo of TItemOrder (ItemOrderLogisticsEntity reads company and express number)
struct TItemOrderLogisticsInfo {
  1: string companyName,
  2: string expressNo
}

struct TItemOrderOtherFee {
  1: string feeName,
  2: i64 feeAmount
}

struct TMeasureFulfillingInfo {
  1: i64 bookingMeasureTime,
  2: i64 confirmMeasureTime
}

struct TOrderComment {
  1: string orderNo,
  2: string title,
  3: string content,
  4: i32 rating,
  5: string userName,
  6: string userAvatar,
  7: i64 createTime,
  8: string reply
}

struct TPayCollectionOrderResult {
  1: bool isPaid,
  2: string paymentSign
}

struct TPaymentOrderQuery {
  1: i32 page,
  2: i32 pageSize
}

struct TRequireStatusFlow {
  1: string statusName,
  2: i32 idx
}

struct TRequireStatusFlowResult {
  1: list<TRequireStatusFlow> requireStatusFlowList,
  2: i32 currentIdx
}

struct TSaleCategory {
  1: string typeName,
  2: SaleUnitType saleUnitType,
  3: list<TSalePackageUnit> saleUnits
}

struct TSaleConsult {
  1: i64 id,
  2: i64 saleUnitId,
  3: i64 serviseCaseId,
  4: TSaleConsultStatus status,
  5: i64 userId,
  6: i64 designerId,
  7: bool ifCanScore,
  8: i32 score,
  9: i64 createTime,
  10: string content,
  11: list<string> images,
  12: list<TSaleConsultMessage> consultMessage,
  13: string title,
  14: string avatar,
  15: bool ifCanReply,
  16: bool ifUnRead,
  17: string rejectReason,
  18: string outTitle,
  19: i32 type,
  20: i64 proUserId,
  21: string typeName,
  22: string consultTitle,
  23: i64 categoryId,
  24: string categoryName,
  25: string userName,
  26: string expertUserName,
  27: string expertUserAvatar
}

// SaleConsultMessageEntity reads who wrote the message (designer or user)
struct TSaleConsultMessage {
  1: i64 saleConsultId,
  2: string content,
  3: i32 userId,
  4: string userName,
  5: string avatar,
  6: i64 createTime,
  7: list<string> images,
  8: TSaleConsultMessageType type,
  9: i64 entityId,
  10: TSaleConsultJoinnerType joinnerType
}

// SaleConsultRejectReasonTypeEntity reads name and value
struct TSaleConsultRejectReasonType {
  1: i32 value,
  2: string name
}

// SaleConsultDialogFragment shows the three texts of a consult scene
struct TSaleConsultText {
  1: string title,
  2: string content,
  3: string explain
}

// SaleConsultTypeEntity reads the type name (TSaleConsult carries type/typeName the same way)
struct TSaleConsultType {
  1: i32 type,
  2: string typeName
}

struct TSalePackage {
  1: i64 id,
  2: string name,
  3: string rangeDesc,
  4: bool isPromotion,
  5: list<TSaleCategory> saleCategoryList
}

struct TSalePackageUnit {
  1: i64 id,
  2: SaleUnitType type,
  3: string name,
  4: string descript,
  5: string summary,
  6: i32 originalPrice,
  7: i32 promotionPrice,
  8: string unit,
  9: string regularTitle,
  10: bool isPromotion,
  11: i32 promotionNum,
  12: bool isNessary,
  13: bool isDefault,
  14: i32 defaultNum
}

struct TSaleScene {
  1: i64 id,
  2: i64 designerId,
  3: string title,
  4: string content,
  5: string unit,
  6: i32 dealNum,
  7: i32 minPrice,
  8: i32 maxPrice,
  9: i32 originalMinPrice,
  10: i32 originalMaxPrice,
  11: bool isPromotion,
  12: i32 promotionNum
}

struct TSaleUnit {
  1: i64 id,
  2: SaleUnitType type,
  3: string title,
  4: string logoUrl,
  5: string descript,
  6: i32 deposit
}

struct TSaleUnitDescription {

}

struct TSelectedService {

}

struct TSelectedServiceSummary {
  1: string title,
  2: list<TSelectedService> selectedServiceList
}

struct TServiseCaseAbstract {
  1: i64 serviseCaseId,
  2: string contactorName,
  3: i32 sex,
  4: i64 cityId,
  5: THouseType houseType,
  6: i32 size,
  7: i32 totalAmount,
  8: string drawingCountDesc,
  9: User user
}

struct TServiseCaseComplainInfo {
  1: i64 complainId,
  2: i64 serviseCaseId,
  3: TComplainStatus complainStatus,
  4: string reason,
  5: i64 createTime
}

struct TServiseCaseSaleCategory {
  1: SaleUnitType saleUnitType,
  2: string typeName,
  3: list<TServiseCaseSaleUnit> saleUnits,
  4: i32 totalPrice
}

struct TServiseCaseSaleUnit {
  1: string name
}

struct TShopOrderDetail {
  1: string feeTitle,
  2: i64 amount,
  3: TShopOrderDetailType type
}

struct TWnXdesignProgramme {

}

struct TeamLeader {
  1: i32 id,
  2: string name,
  3: string idPic,
  4: string avatarPic,
  5: i32 userId,
  6: string mobile,
  7: bool isCertified,
  8: string title,
  9: double serviceAverageRate
}

struct TxApplyRefundForm {
  1: string orderNo,
  2: string reason
}

struct TxApplyRefundPageText {
  1: string title,
  2: string desc
}

struct TxConstructionServiceOrderSummary {
  1: i32 houseTypeId,
  2: string areaDescript,
  3: i32 orderCount,
  4: i32 priceSummaryAvg
}

exception TxInvalidOperation {
  1: i32 code,
  2: string message
}

struct TxPayPageRefundText {
  1: string title,
  2: string desc,
  3: bool ifShow
}

struct TxServiceOrderCategoryStyleSummary {
  1: string styleName,
  2: i32 orderStyleCount
}

struct TxServiceOrderCategorySummary {
  1: string categoryName,
  2: i32 saleUnitType,
  3: string unitPriceDesc,
  4: i32 categoryAvgPrice,
  5: i32 orderCategoryCount,
  6: string linkUrl,
  7: list<TxServiceOrderCategoryStyleSummary> serviceOrderCategoryStyleSummarys
}

struct TxServiseCaseFinalInfo {
  1: i64 serviseCaseId,
  2: i32 finalSize,
  3: string finalStyleIds,
  4: i32 designTotalAmount
}

struct User {
  1: i32 id,
  2: string mobile,
  3: string name,
  4: i64 cityId,
  5: string avatar,
  6: i64 createTime
}

// A shop selling a product of a case offline (product/StoreAdapter)
struct SellerStore {
  1: i32 id,
  2: string name,
  3: string address,
  4: string phone
}

// One seller of a product of a case: online (productType above 1; 3 is Taobao) or in stores
struct SellerProduct {
  1: i32 id,
  2: string name,
  3: double price,
  4: string unit,
  5: i32 productType,
  6: string url,
  7: string itemId,
  8: string auctionId,
  9: list<SellerStore> sellerStore
}

// A product of a case with its sellers in the asked city (product/ProductDetailActivity)
struct DecoCaseProductSale {
  1: DecoCaseProduct product,
  2: list<SellerProduct> sellerProducts
}
