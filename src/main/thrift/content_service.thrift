// Facade service called by the app (signatures as the actions call them). The string argument
// named token/userToken/requestHeader/requestContext/session/clientInfo is the request token.
include "content_types.thrift"
include "content_types_1.thrift"
include "designer_types.thrift"
include "case_types.thrift"
include "include/content_declared.thrift"
include "include/content_declared_1.thrift"
include "usercenter_types.thrift"
include "topicgroup_types.thrift"
include "include/topicgroup_declared.thrift"
include "spark_types.thrift"
include "city_spark_types.thrift"
include "tx_types.thrift"

namespace java com.fendanex.gardatra.facade.thrift

service ContentFacadeService {
  void addCollectionShare(1: i32 userId, 2: i64 collectionId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DecoCaseComment addDcComment(1: content_types.DecoCaseCommentReq dcc, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  bool checkGroupAdmin(1: i32 userId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void deleteReply(1: i32 userId, 2: i64 replyId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void deleteTopic(1: i32 userId, 2: i64 topicId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  i32 countFavDcImg(1: i64 dcImgId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void deleteSpark(1: i64 sparkId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.FavoriteDecoCase favDecoCase(1: i32 userId, 2: i64 id, 3: string requestContext) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TActivityCategory> findActivityCategoryList(1: string requestContext) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TActivity> findActivityPage(1: string requestHeader, 2: content_types.TGetActivityReq request) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DesignerAgentSession findAgentSessionByDesignerId(1: string token, 2: i64 designerId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TConsultCategory> findAllConsultCategory(1: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  // CategoryStyleListAction: the decoration styles the style filters list (the category_style table)
  list<content_types.CategoryStyle> findCategoryStyles() throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DecoCaseResult findDCByDcImgId(1: i64 dcImgId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DecoCaseComment> findDcComments(1: case_types.DcCommentQuery query, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TChannelChatGroupBannerResponse> findDcIndexChannelChatGroupBanner(1: string clientInfo, 2: content_types_1.ListDecoCasesQuery query) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DecoCaseAndDesignerList findDecoCaseAndDesignerByIds(1: content_types.DecoCaseIdAndDesignerIds decoCaseIdAndDesignerIds, 2: string session) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DecoCollection> findDecoCasesByDesignerId(1: string requestHeader, 2: i64 designerId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DecoCollection> findDecoCasesBySubject(1: string token, 2: i64 subjectId) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DecoCaseResult findDecoCases(1: content_types_1.ListDecoCasesQuery query, 2: string clientInfo) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_declared_1.TDesignService> findDesignServicePage(1: string token, 2: i32 pageNo, 3: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TVersionedDesigner> findDesignerByIds(1: list<i32> requestDesignerId, 2: string session) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.TChannelChatGroupBanner findDesignerChannelChatGroupBanner(1: string requestHeader, 2: content_types.TGetChannelChatGroupBannerTypeReq bannerTypeRequest) throws (1: content_types.WFContentInvalidOperation ex),
  bool findDesignerOnlineStatus(1: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DesignerIdList findDesignerFollowedByMe(1: i64 fromTime, 2: i32 count, 3: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  designer_types.TDesignerCityPage findDesignerPageByCity(1: string requestHeader, 2: i64 cityId, 3: i32 pageNo, 4: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.TExpert findExpertByUserId(1: string requestHeader, 2: i64 userId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.FavoriteDecoCase> findFavDecoCases(1: string requestContext, 2: i32 pageNo, 3: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.AdInfo> findAdInfos(1: string requestContext, 2: i32 pageNo, 3: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.FavImageGroupResult> findFavImagesGroup(1: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.ImageResult> findFavImgs(1: string token, 2: i32 page, 3: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  bool findIndustryExpertFollowStatus(1: string requestHeader, 2: i64 expertUserId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TIndustryExpertFollowListModel> findFollowIndustryExpertPage(1: string requestHeader, 2: content_types.TGetFollowIndustryExpertReq followRequest) throws (1: content_types.WFContentInvalidOperation ex),
  list<usercenter_types.TJoinedGroup> findJoinedGroups(1: string token, 2: i32 pageNo, 3: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  bool followDesigner(1: string requestHeader, 2: i64 designerId, 3: bool follow) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_declared.TWorkSite> findWorkSitesByUserId(1: i64 userId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  bool followIndustryExpert(1: string requestHeader, 2: i64 expertUserId, 3: bool follow) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.TGardatraNotice findGardatraNotice(1: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.HotKeywordResult findHotKeyword(1: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TConsultService> findSaleConsultServiceListByParamV2(1: content_types.TQueryConsultServiceParam query, 2: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.SubjectV2 findSubjectV2ById(1: string clientInfo, 2: i64 subjectId) throws (1: content_types.WFContentInvalidOperation ex),
  content_declared_1.SubjectList findSubjectsV2(1: i32 userCityId, 2: string clientInfo) throws (1: content_types.WFContentInvalidOperation ex),
  void orderWorkSite(1: string token, 2: i32 workSiteNo, 3: string name, 4: string code, 5: string mobile, 6: i32 sex) throws (1: content_types.WFContentInvalidOperation ex),
  topicgroup_declared.TTopicReply postReply(1: i64 topicId, 2: string content, 3: list<string> imgs, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  usercenter_types.TTopic postTopic(1: string content, 2: list<string> imgs, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<usercenter_types.TTopic> queryTopics(1: bool essenceOnly, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<i64> findlikedDcImgs(1: list<i64> imgIds, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void likeDcImg(1: i64 dcImgId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<spark_types.SparkIsLiked> islikedSparks(1: list<i64> sparkIds, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void likeSpark(1: i64 sparkId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  city_spark_types.Spark postSpark(1: binary image, 2: string content, 3: list<i64> tagIds, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void removeDcComment(1: i64 dcCommentId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void reportSpark(1: i64 sparkId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.FavCaseStatus> retrieveFavCaseStatus(1: i32 uid, 2: list<i64> caseIdList, 3: string clientInfo) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.ImgTag> retrieveImgTags() throws (1: content_types.WFContentInvalidOperation ex),
  list<city_spark_types.Spark> retrieveSelectedSparks(1: i32 pageNo, 2: i32 pageSize, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  city_spark_types.Spark retrieveSparkById(1: i64 sparkId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<city_spark_types.Spark> retrieveUserSparks(1: i64 userId, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  // the server's settings (key -> value; MainActivity writes them into the "shared" prefs at the app's start)
  map<string, string> retrieveServerConfig() throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TDescriptionConfig> retriveDescriptionConfig(1: string session, 2: content_types.DescriptionConfigType descriptionConfigType) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.TDesigner retriveDesignerByUserId(1: i64 userId, 2: string requestHeader) throws (1: content_types.WFContentInvalidOperation ex),
  void saveAgentPrivateMessageSession(1: string token, 2: content_types.AgentPrivateMessageSession session) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.ImageResult> searchImageByTagName(1: string tagName, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.IndustryExpertSearchResult searchIndustryExpert(1: content_types.KeywordSearchQuery query, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.MatchedDecoCase> searchDecoCaseByTitle(1: i32 cityId, 2: string keyword, 3: i32 pageNo, 4: i32 pageSize, 5: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void selectedDcComment(1: i64 dcCommentId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void unSelectedDcComment(1: i64 dcCommentId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void unfavDecoCase(1: i32 userId, 2: list<i64> contentIds, 3: string requestContext) throws (1: content_types.WFContentInvalidOperation ex),
  bool updateDesignerOnlineStatus(1: string requestHeader, 2: bool online) throws (1: content_types.WFContentInvalidOperation ex),
  void unlikeDcImg(1: i64 dcImgId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void unlikeSpark(1: i64 sparkId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void uploadBizOneClick(1: string requestContext, 2: i64 contentId, 3: content_types.ClickBizType clickBizType, 4: content_types.ClickRefer refer) throws (1: content_types.WFContentInvalidOperation ex),
  string uploadImage(1: binary image, 2: string requestContext) throws (1: content_types.WFContentInvalidOperation ex),
  void uploadViewCountsWithDcQuery(1: content_types_1.ListDecoCasesQuery query, 2: list<content_types.ViewCount> data, 3: string session) throws (1: content_types.WFContentInvalidOperation ex),
  void userFollowActivity(1: string requestContext, 2: i32 userId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DesignerResult> searchDesigner(1: content_types.KeywordSearchQuery query, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.CityDcSummaryResult> searchCity(1: content_types.KeywordSearchQuery query, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.TDesigner> searchStoreByName(1: string keyword, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex)
  // SaleUnitCasesAction: the cases shown with an online-design sale unit
  list<content_types.DecoCollection> findDecoCasesBySaleUnitId(1: string requestHeader, 2: i64 saleUnitId) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_declared.TWorkSite> findWorkSitesByCity(1: string token, 2: content_types.TCoordinateType coordinateType, 3: i32 cityId, 4: double la, 5: double lo, 6: i32 pageNo, 7: i32 pageSize) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.AdInfo> findAdInfosByType(1: string token, 2: content_types.AdType adType, 3: i32 width, 4: string requestContext) throws (1: content_types.WFContentInvalidOperation ex)
  list<content_types.DcProduct> findProductsByDcId(1: i64 dcId, 2: i32 userId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void favProduct(1: i32 userId, 2: i64 productId, 3: i64 dcId, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void unFavProduct(1: i32 userId, 2: i64 productId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DcProduct> findProductByUserId(1: i32 userId, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  content_types.DcProductComment addProductComment(1: content_types.DcProductCommentReq req, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<tx_types.DecoCaseProductSale> findDecoCaseProducts(1: i64 dcId, 2: i32 cityId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DcProductComment> findProductComments(1: i64 productId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<content_types.DcProductComment> findCaseProductComments(1: i64 dcId, 2: i64 productId, 3: i32 pageNo, 4: i32 pageSize, 5: string token) throws (1: content_types.WFContentInvalidOperation ex)
  // the community pages (page.community): topic groups, tags, topics and replies
  topicgroup_types.TGroup findTopicGroup(1: i32 groupId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<usercenter_types.TTopic> findGroupTopics(1: i32 groupId, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<usercenter_types.TTopic> findTopicsByTag(1: i32 tagId, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  i32 countTopicsByTag(1: i32 tagId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<usercenter_types.TTopic> findMyTopics(1: bool launched, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  list<topicgroup_declared.TTopicReply> findTopicReplies(1: i64 topicId, 2: i32 pageNo, 3: i32 pageSize, 4: string token) throws (1: content_types.WFContentInvalidOperation ex),
  topicgroup_declared.TTopicTagGroup findTopicTagGroups(1: string token) throws (1: content_types.WFContentInvalidOperation ex),
  usercenter_types.TTopic createTopic(1: topicgroup_types.TTopicReq req, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void reportTopic(1: i64 topicId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void reportReply(1: i32 replyId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  // the old group info page (page.group.info): its leaders, leaving the group
  content_types.TGroupInfo findGroupInfo(1: i64 groupId, 2: string token) throws (1: content_types.WFContentInvalidOperation ex),
  void quitGroup(1: i32 userId, 2: i64 groupId, 3: string token) throws (1: content_types.WFContentInvalidOperation ex)
}
