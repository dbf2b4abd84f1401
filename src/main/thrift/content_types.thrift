// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.gardatra.facade.thrift

enum AdType {
  WORKSITEPAGE = 0
}

enum ClickBizType {
  VIEW_DC = 0
}

enum ClickRefer {
  DC_HOME = 0,
  SEARCH = 1,
  DESIGNER_DC_LIST = 2,
  DC_IMG_DETAIL = 3,
  DC_LIKE = 4,
  MY_HISTORY = 5,
  CHAT_SHARE_DC = 6
}

enum CollectionOrderBy {
  LastUpdateTime = 0,
  RankIndex = 1
}

enum ContainerType {
  HEADER_SHARE = 0,
  HEADER_NO_SHARE = 1,
  BASE = 2,
  IKEA_ITEM_ENTRANCE = 3,
  WECHAT = 4,
  FOOTER = 5
}

enum DescriptionConfigType {
  ONLINE_DESIGN = 0
}

enum DesignerPageType {
  XDESIGN = 0,
  COMMON = 1
}

enum DesignerType {
  COOPERATION_BUSINESS = 0,
  BUSINESS = 1
}

enum GroupType {
  OFFICIAL_GROUP = 0
}

enum SelectedMode {
  SELECTED = 0
}

enum TActivityType {
  PRE_NORMAL = 0
}

enum TChannelChatGroupBannerType {
  DC_PAGE = 0,
  DC_DETAIL = 1,
  DESIGNER = 2,
  DC_LIST = 3,
  DC_TOP = 4
}

enum TCoordinateType {
  GCJ02 = 0
}

enum TExpertType {
  DESIGNER = 0,
  INDUSTRY_EXPERT = 1
}

enum TIndustryExpertImgCategoryEnum {
  TEAM = 0,
  HONOR = 1,
  PROJECT = 2,
  APPRAISE = 3,
  WORK_SITE = 4
}

enum ViewType {
  DecoCase = 0,
  Banner = 1
}

struct AdInfo {
  1: i64 adId,
  2: string title,
  3: string desc,
  4: string imgUrl,
  5: string logUrl,
  6: i32 clickType,
  7: string clickUrl,
  8: string shareUrl,
  9: i64 startTime,
  10: i64 endTime,
  11: ContainerType containerType
}

struct AgentPrivateMessageSession {
  1: i64 joinerDesignerId,
  2: i64 joinerAgentDesignerId,
  3: i64 decoCaseId
}

struct CategoryStyle {
  1: i32 id,
  2: string name
}

struct CityDcSummaryResult {
  1: i32 cityId,
  2: string cityName,
  3: i32 dcCount
}

// CaseImageEntity reads the image's size, order, space, tags and the goods (sku) on it
struct CollectionImage {
  1: i64 id,
  2: string imageUrl,
  3: string desc,
  4: i32 width,
  5: i32 height,
  6: i32 orderIndex,
  7: i32 spaceTypeId,
  8: string spaceTypeName,
  9: list<ImgTag> tags,
  10: list<TItemSku> skuItems
}

struct DecoCaseAndDesignerList {
  1: list<VersionedDecoCase> decoCases,
  2: list<TVersionedDesigner> designers
}

struct DecoCaseComment {
  1: i64 id,
  2: i32 userId,
  3: string userName,
  4: string content,
  5: i64 createTime,
  6: ReplyDecoCaseComment replyDecoCaseComment
}

// new DecoCaseCommentReq(userId, decoCaseId, content); the reply id is set on its own
struct DecoCaseCommentReq {
  1: i32 userId,
  2: i64 decoCaseId,
  3: string content,
  4: optional i64 replyCommentId
}

struct DecoCaseIdAndDesignerIds {
  1: list<i32> decoCaseIds,
  2: list<i32> designerIds
}

struct DecoCaseIdAndVersion {
  1: i32 decoCaseId,
  2: string version,
  3: double rankIndex,
  4: i64 lastUpdateTime,
  5: i32 clickCount,
  6: i32 favoriteCount,
  7: i32 shareCount
}

struct DecoCaseResult {
  1: list<DecoCaseIdAndVersion> decoCases,
  2: list<TDesignerIdAndVersion> designers
}

struct DecoCollection {
  1: i64 id,
  2: string title,
  3: i64 lastUpdateTime,
  4: string area,
  5: double rankIndex,
  6: i32 shareCount,
  7: i64 designerId,
  8: string coverImageUrl,
  9: list<CollectionImage> images,
  10: i64 coverImgId,
  11: string houseType,
  12: string roomTypeImage,
  13: i32 roomTypeImageWidth,
  14: i32 roomTypeImageHeight,
  15: string characterization,
  16: i32 houseTypeId,
  17: string categoryStyle,
  18: i32 favoriteCount,
  19: i32 commentCount,
  20: i32 clickCount,
  21: i32 productCount,
  22: i32 status,
  23: i32 adShopItemCount
}

struct DesignDecoCollection {

}

struct DesignerAgentSession {
  1: TDesigner originalDesigner,
  2: TDesigner agentDesigner,
  3: bool needSaveSession
}

struct DesignerIdList {
  1: list<TVersionedDesigner> desginers,
  2: i64 minFollowTime
}

struct DesignerResult {
  1: i64 storeId,
  2: string title,
  3: string city,
  4: string storeLogoUrl
}

struct FavCaseStatus {
  1: i64 caseId,
  2: bool hasFav
}

struct FavImageGroupResult {
  1: list<ImageResult> images,
  2: string groupName
}

struct FavoriteDecoCase {
  1: i64 favoriteTime,
  2: DecoCollection collection,
  3: i64 caseId,
  4: i64 userId
}

// return of findHotKeyword: HotKeywordAction reads getKeywords()
struct HotKeywordResult {
  1: list<string> keywords
}

// imageInfos of PostContent (ImageInfoEntity: image id, width, height)
struct ImageInfo {
  1: i64 imageId,
  2: i32 width,
  3: i32 height
}

struct ImageResult {
  1: string imgUrl,
  2: i32 type,
  3: i64 sparkId,
  4: i64 caseImgId,
  5: i64 caseId,
  6: double width,
  7: double height
}

struct ImgTag {
  1: i64 id,
  2: string tagName
}

struct IndustryExpertResult {
  1: i64 userId,
  2: string name,
  3: string avatar
}

// return of searchIndustryExpert: SearchIndustryExpertAction reads getResults()
struct IndustryExpertSearchResult {
  1: list<IndustryExpertResult> results
}

struct KeywordSearchQuery {
  1: i32 pageSize,
  2: i32 pageNo,
  3: string keyword
}

struct MatchedDecoCase {
  1: i32 id,
  2: string version,
  3: i32 designerId
}

struct PostContent {
  1: string content,
  2: list<ImageInfo> imageInfos
}

// CaseCommentAdapter shows the replying designer's avatar and name
struct ReplyDecoCaseComment {
  1: string content,
  2: TUser user
}

struct RoomAreaType {
  1: i32 id,
  2: string name
}

struct RoomSpaceType {
  1: i32 id,
  2: string name
}

struct SubjectV2 {
  1: i32 id,
  2: string title,
  3: string descript,
  4: string coverImgUrl,
  5: string headerImgUrl,
  6: string clickUrl,
  7: string shareUrl,
  8: string categoryName,
  9: i32 decoCaseCount,
  10: i32 roomSpaceTypeId,
  11: ContainerType containerType
}

struct TActivity {
  1: i32 id,
  2: string title,
  3: string secondTitle,
  4: string thirdTitle,
  5: string fourthTitle,
  6: string mainImgUrl,
  7: string tagImgUrl,
  8: string headerImgUrl,
  9: string descript,
  10: TActivityType type,
  11: string clickUrl,
  12: string shareUrl,
  13: ContainerType containerType,
  14: bool hasFollow,
  15: list<string> headImageList
}

struct TActivityCategory {
  1: i32 id,
  2: string name
}

struct TChannelChatGroupBanner {
  1: i32 bannerId,
  2: TChannelChatGroupBannerType bannerType,
  3: i32 groupId,
  4: string groupName,
  5: string groupAvatar,
  6: string title,
  7: string subTitle,
  8: i32 persons,
  9: string helperWeixin,
  10: string joinPosterImg,
  11: i32 position,
  12: string groupSubTitle,
  13: string clickUrl
}

struct TChannelChatGroupBannerResponse {
  1: TChannelChatGroupBannerType bannerType,
  2: list<TChannelChatGroupBanner> bannerList
}

struct TConstructionService {
  1: i64 serviceId,
  2: i64 designerId,
  3: i32 cityId,
  4: double totalRating,
  5: double timeRating,
  6: double attitudeRating,
  7: i64 lastUpdateTime,
  8: i32 commentCount,
  9: i32 workSiteBuildCount,
  10: string desc,
  11: i64 userId,
  12: string coverImg,
  13: string version,
  14: string priceSummary,
  15: string avatar,
  16: string providerName
}

struct TConsultCategory {
  1: i64 id,
  2: i64 pid,
  3: i32 level,
  4: string name,
  5: string banner,
  6: TExpertType expertType
}

struct TConsultService {
  1: i64 userId,
  2: string name,
  3: string avatar,
  4: string workFromDesc,
  5: string skillTag,
  6: i32 followerCount,
  7: i32 dealCount,
  8: double totalRating,
  9: i64 price,
  10: bool canUseCoupon,
  11: i64 saleUnitId,
  12: TExpertType expertType
}

struct TDescriptionConfig {

}

struct TDesigner {
  1: i32 id,
  2: string title,
  3: string name,
  4: string avatar,
  5: string website,
  6: string descript,
  7: i64 userId,
  8: string mobile,
  9: i32 followerCount,
  10: i32 clickCount,
  11: i32 orderCount,
  12: i64 createTime,
  13: string welcomes,
  14: double rankIndex,
  15: i64 cityId,
  16: i32 caseCount,
  17: i32 sparkCount,
  18: i32 chatCount,
  19: bool isVip,
  20: bool isOnline,
  21: string priceSummary,
  22: double timeRating,
  23: double attitudeRating,
  24: double qualityRating,
  25: i32 commentCount,
  26: string skillTag,
  27: list<string> skillTagHouseTypes,
  28: list<string> skillTagStyles,
  29: string price,
  30: double totalRating,
  31: i32 workSiteCount,
  32: i32 status,
  33: i32 dealCount,
  34: i32 goodsSparkCount,
  35: i32 goodsSparkLikeCount,
  36: i32 caseFollowerCount,
  37: DesignerType type,
  38: DesignerPageType pageType
}

struct TDesignerAndAgent {
  1: TDesigner agentDesigner,
  2: TDesigner originalDesigner
}

struct TDesignerIdAndVersion {
  1: i32 designerId,
  2: string version
}

struct TDesignerPromotion {
  1: i64 desingerId,
  2: string logoImgUrl
}

struct TExpert {
  1: TExpertType expertType,
  2: TDesigner designer,
  3: TIndustryExpertV1 industryExpert
}

struct TGardatraNotice {
  1: string image
}

struct TGetActivityReq {
  1: i32 pageSize,
  2: i32 pageNo,
  3: i64 cityId,
  4: i32 activityCategoryId
}

struct TGetChannelChatGroupBannerTypeReq {
  1: TChannelChatGroupBannerType bannerType,
  2: i64 designerUserId,
  3: i64 dcId
}

struct TGetFollowIndustryExpertReq {
  1: i32 pageSize,
  2: i32 pageNo
}

struct TIndustryExpertFollowListModel {
  1: i64 userId,
  2: string name,
  3: string avatar
}

struct TIndustryExpertImg {
  1: TIndustryExpertImgCategoryEnum category,
  2: list<string> imgs
}

struct TIndustryExpertV1 {
  1: i64 userId,
  2: string avatar,
  3: string name,
  4: string mobile,
  5: string industry,
  6: i32 workFromYear,
  7: string descript,
  8: string consultRootCategoryName,
  9: string consultSecondCategoryNames,
  10: list<TIndustryExpertImg> imgs,
  11: i64 cityId
}

struct TItemSku {
  1: i64 id,
  2: string skuImg
}

struct TQueryConsultServiceParam {
  1: i32 pageSize,
  2: i64 cityId,
  3: i32 startPage,
  4: i32 consultType,
  5: string lat,
  6: string lng
}

struct TUser {
  1: i32 id,
  2: string avatar,
  3: string name
}

struct TVersionedDesigner {
  1: TDesigner designer,
  2: string version
}

struct VersionedDecoCase {
  1: DecoCollection decoCase,
  2: string version
}

struct ViewCount {
  1: i64 id,
  2: ViewType type,
  3: i64 currentTime
}

exception WFContentInvalidOperation {
  1: i32 code,
  2: string message
}

struct WFStoreIdAndVersion {

}

// A product shown in a case (old case pages): ProductDetailFragment, favorite products
struct DcProduct {
  1: i64 id,
  2: i64 dcId,
  3: string title,
  4: string imageUrl,
  5: double price,
  6: i32 status,
  7: string desc,
  8: string auctionId,
  9: bool fav
}

// A comment on a product of a case (comment/CommentActivity)
struct DcProductComment {
  1: i64 id,
  2: i64 productId,
  3: i64 dcId,
  4: i64 imageId,
  5: i32 userId,
  6: string userName,
  7: string content,
  8: i64 createTime
}

struct DcProductCommentReq {
  1: i32 userId,
  2: string userName,
  3: i64 productId,
  4: i64 imageId,
  5: i64 dcId,
  6: string content
}

// a topic group's member as the group info page lists its leaders (page.group.info)
struct TGroupMember {
  1: TUser user
}

// a topic group's info page: the group and its leaders
struct TGroupInfo {
  1: i64 groupId,
  2: list<TGroupMember> leaders
}
