// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.gardatra.shopfacade.thrift

enum ShopItemRecommendRefer {

}

enum WFCouponStatus {
  UN_USE = 0,
  USED = 1,
  EXPIRE = 2
}

enum WFCouponType {

}

// a shop image is an image or a video (WFShopImage has both fields); ShopImageEntity parcels getValue()
enum WFShopImageType {
  IMAGE = 0,
  VIDEO = 1
}

enum WFShopItemImageType {
  IMAGE = 0,
  VIDEO = 1
}

// ShopItemEntity parcels status.name(): an item always has a status
enum WFShopItemStatus {
  ONLINE = 0,
  OFFLINE = 1
}

struct ShopItemRecommendCouponQuery {
  1: i64 shopItemId,
  2: i64 entityId,
  3: ShopItemRecommendRefer refer
}

struct WFC_DynamicWithShop {
  1: WFC_Shop shop,
  2: WFC_ShopDynamic shopDynamic
}

struct WFC_QueryShopDynamic {
  1: i64 regionId,
  2: i64 parentCategory,
  3: i64 shopCategory,
  4: i64 mallId,
  5: i32 pageNo,
  6: i32 pageSize,
  7: i32 cityId,
  8: double lng,
  9: double lat
}

struct WFC_QueryShopMemberPro {
  1: i32 pageNo,
  2: i32 pageSize,
  3: i64 cityId,
  4: string keyWords,
  5: i64 shopId
}

struct WFC_QueryShopWithMoreItem {
  1: i32 cityId,
  2: i32 pageNo,
  3: i32 pageSize,
  4: i64 category,
  5: i64 parentCategory,
  6: double lat,
  7: double lng
}

struct WFC_SearchShopItemReq {
  1: i32 pageNo,
  2: i32 pageSize,
  3: i64 cityId,
  4: string keywords,
  5: double lng,
  6: double lat
}

// fields read by ShopEntity (through the missing entity classes' getters)
struct WFC_Shop {
  1: i64 id,
  2: string name,
  3: string address,
  4: double distance,
  5: string simpleCategoryName,
  6: i64 mallId,
  7: string mallName,
  8: string regionName,
  9: i32 commentCount,
  10: double totalRating
}

// shopDynamic of WFC_DynamicWithShop (read by ShopDynamicEntity)
struct WFC_ShopDynamic {
  1: i64 id,
  2: i64 shopId,
  3: string content,
  4: list<string> images,
  5: i64 createTime,
  6: i32 likeCount,
  7: i32 commentCount,
  8: bool hasLike
}

struct WFC_ShopItemAd {
  1: i64 id,
  2: string title,
  3: i64 price,
  4: string unit,
  5: string image,
  6: bool ifCollected
}

struct WFC_ShopMemberPro {
  1: i64 shopId,
  2: i64 userId,
  3: string name,
  4: string avatar,
  5: string mobile,
  6: string weixin,
  7: bool isOnline,
  8: i32 cityId,
  9: i32 caseCount,
  10: i32 saleConsultCount,
  11: i32 collecterCount
}

struct WFC_ShopMemberProSummary {
  1: i64 userId,
  2: i32 caseCount,
  3: i32 saleConsultCount,
  4: i32 dealCount,
  5: i32 collectCount,
  6: i32 caseCollectCount
}

struct WFC_ShopWithItemAd {
  1: list<WFC_ShopItemAd> itemList,
  2: WFC_Shop shop
}

struct WFC_ShopWithMoreItem {
  1: WFC_Shop shop,
  2: list<WFShopItem> itemList
}

// consultNewExpertCoupon of WFCoupon (ConsultNewExpertCouponEntity reads the amount)
struct WFConsultNewExpertCoupon {
  1: i64 amount
}

struct WFCoupon {
  1: string couponNo,
  2: WFCouponType couponType,
  3: string title,
  4: string descript,
  5: WFShopItemRecommendCoupon shopItemRecommendCoupon,
  6: WFCouponStatus status,
  7: WFConsultNewExpertCoupon consultNewExpertCoupon
}

struct WFCreateShopDynamicCommentReq {
  1: string content,
  2: i64 shopDynamicId
}

struct WFQueryMallReq {
  1: string lat,
  2: string lng,
  3: i64 regionId
}

struct WFQueryShopDynamicCommentReq {
  1: i64 shopDynamicId,
  2: i32 pageNo,
  3: i32 pageSize
}

struct WFShopCategory {
  1: i64 id,
  2: string name,
  3: i64 pid,
  4: i64 level,
  5: string logo,
  6: bool isFollow
}

struct WFShopCategoryFollowResult {
  1: i64 categoryId,
  2: bool isFollow
}

struct WFShopDynamicComment {
  1: i64 id,
  2: i64 userId,
  3: string username,
  4: string avatar,
  5: string content,
  6: i64 createTime
}

struct WFShopDynamicGiveLikeResult {
  1: bool isLike
}

struct WFShopImage {
  1: string image,
  2: string video,
  3: WFShopImageType type
}

struct WFShopItem {
  1: i64 shopId,
  2: i64 id,
  3: string name,
  4: string shopItemDesc,
  5: i64 price,
  6: WFShopItemStatus status,
  7: string systemOffLineReason,
  8: list<WFShopItemImage> images,
  9: string unit
}

struct WFShopItemImage {
  1: string image,
  2: i32 width,
  3: i32 height,
  4: string rgb,
  5: WFShopItemImageType type,
  6: string video
}

struct WFShopItemProfessionalRecommend {
  1: i64 id,
  2: string content,
  3: i64 shopItemId,
  4: i64 shopMemberId,
  5: string shopMemberName,
  6: string shopMemberAvatar
}

struct WFShopItemRecommendCoupon {
  1: string userRebatePercent,
  2: i64 userRebateMoney
}

struct WFShopItemWithProfessionalRecommend {
  1: WFShopItem shopItem,
  2: WFShopItemProfessionalRecommend professionalRecommend
}
