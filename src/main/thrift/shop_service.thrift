// Facade service called by the app (signatures as the actions call them). The string argument
// named token/userToken/requestHeader/requestContext/session/clientInfo is the request token.
include "shop_types.thrift"
include "city_types.thrift"
include "user_types.thrift"

namespace java com.gardatra.shopfacade.thrift

// The code names no exception of its own for this facade: it shares the user facade's
// WFUserInvalidOperation (code, message), which reaches the callbacks' onNotOkay.
service ShopFacadeService {
  void addShopDynamicComment(1: string requestHeader, 2: shop_types.WFCreateShopDynamicCommentReq shopDynamicCommentReq) throws (1: user_types.WFUserInvalidOperation ex),
  void cancelCollectShopMemberPro(1: string requestHeader, 2: i64 shopMemberId) throws (1: user_types.WFUserInvalidOperation ex),
  void cancelShopItemFavorite(1: string requestHeader, 2: i64 shopItemId) throws (1: user_types.WFUserInvalidOperation ex),
  void collectShopMemberPro(1: string requestHeader, 2: i64 shopMemberId) throws (1: user_types.WFUserInvalidOperation ex),
  void deleteShopDynamicComment(1: string requestHeader, 2: i64 commentId) throws (1: user_types.WFUserInvalidOperation ex),
  void favoriteShopItem(1: string requestHeader, 2: i64 shopItemId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopWithMoreItem> findCollectedShops(1: string requestHeader, 2: i64 userId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopItem> findCollectedShopItems(1: string requestHeader, 2: i64 userId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopMemberPro> findCollectedShopMemberPros(1: string requestHeader, 2: i64 userId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_DynamicWithShop> findFollowedShopDynamicList(1: string requestHeader, 2: i32 cityId, 3: i64 categoryId, 4: i32 pageNo, 5: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  city_types.WFMall findMallById(1: string requestHeader, 2: i64 mallId) throws (1: user_types.WFUserInvalidOperation ex),
  list<city_types.WFMall> findMallsByRegion(1: string requestHeader, 2: shop_types.WFQueryMallReq req) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFC_Shop findShopById_c(1: string requestHeader, 2: i64 shopId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopCategory> findShopCategoryByCity(1: string requestHeader, 2: i64 cityId) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFC_ShopDynamic findShopDynamicById(1: string requestHeader, 2: i64 shopDynamicId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_DynamicWithShop> findShopDynamicList(1: string requestHeader, 2: shop_types.WFC_QueryShopDynamic q) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopDynamicComment> findShopDynamicComment(1: string requestHeader, 2: shop_types.WFQueryShopDynamicCommentReq queryShopDynamicCommentReq) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopDynamic> findShopDynamicsByShopId(1: string requestHeader, 2: i64 shopId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFShopItem findShopItemById(1: string requestHeader, 2: i64 shopItemId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopItem> findShopItemsByShopId(1: string requestHeader, 2: i64 shopId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  bool findShopItemFavoriteStatus(1: string requestHeader, 2: i64 shopItemId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopWithItemAd> findShopItemAds(1: string requestHeader, 2: i64 decoCaseId, 3: i64 bannerId, 4: double lat, 5: double lng, 6: i32 pageNo, 7: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopItemProfessionalRecommend> findShopItemProfessionalRecommendList(1: string requestHeader, 2: i64 shopItemId) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFCoupon findShopItemRecommendCouponV2(1: string requestHeader, 2: shop_types.ShopItemRecommendCouponQuery query) throws (1: user_types.WFUserInvalidOperation ex),
  bool findShopMemberProCollectStatus(1: string requestHeader, 2: i64 shopMemberId) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFC_ShopMemberPro findShopMemberPro(1: string requestHeader, 2: i64 shopMemberId) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFC_ShopMemberProSummary findShopMemberProSummary(1: string requestHeader, 2: i64 shopMemberId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFShopItemWithProfessionalRecommend> findShopItemWithProfessionalRecommendByMember(1: string requestHeader, 2: i64 shopMemberId, 3: i32 pageNo, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFShopImage findShopVideo(1: string requestHeader, 2: i64 videoId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopWithMoreItem> findShopWithMoreItemByCategory(1: string requestHeader, 2: shop_types.WFC_QueryShopWithMoreItem q) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFCoupon> findUserCouponList(1: string requestContext, 2: shop_types.WFCouponStatus couponStatus) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFShopCategoryFollowResult followShopCategory(1: string requestHeader, 2: i64 categoryId, 3: i64 shopId) throws (1: user_types.WFUserInvalidOperation ex),
  shop_types.WFShopDynamicGiveLikeResult giveLikeToShopDynamic(1: string requestHeader, 2: i64 shopDynamicId) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopWithMoreItem> searchShopItem(1: string requestHeader, 2: shop_types.WFC_SearchShopItemReq req) throws (1: user_types.WFUserInvalidOperation ex),
  list<shop_types.WFC_ShopMemberPro> searchShopMemberPro(1: string requestHeader, 2: shop_types.WFC_QueryShopMemberPro q) throws (1: user_types.WFUserInvalidOperation ex),
  void takeConsultNewExpertCoupon(1: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  // the user's unused coupons that a consult with this expert can use (GetUserCouponsAction)
  list<shop_types.WFCoupon> getUserCoupons(1: string requestContext, 2: i64 expertUserId) throws (1: user_types.WFUserInvalidOperation ex)
}
