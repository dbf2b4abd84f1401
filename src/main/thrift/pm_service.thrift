// Facade service called by the app (signatures as the actions call them). The string argument
// named token/userToken/requestHeader/requestContext/session/clientInfo is the request token.
include "include/pm_declared.thrift"
include "include/pm_declared_1.thrift"
include "pm_types.thrift"
include "pm_types_1.thrift"
include "include/tx_declared.thrift"

namespace java com.fendanex.acorn.pm.thrift

service PmFacadeService {
  void addUserToBlackList(1: i32 userId, 2: i32 targetId, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  void clickViewMessage(1: i64 messageId, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  i32 countUnreadMessages(1: string token) throws (1: pm_types.PmInvalidOperation ex),
  void favMessage(1: i32 userId, 2: i64 messageId, 3: string requestContext) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_types_1.FavMessagePM> findFavMessages(1: i32 page, 2: i32 pageSize, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_declared_1.MessagePM> findMessagesBySession(1: i64 sessionId, 2: i64 beforeTime, 3: list<i64> excludeIds, 4: i32 count, 5: string token) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_declared_1.MessagePM> findNoticeMessages(1: i64 sessionId, 2: i32 page, 3: i32 pageSize, 4: string token) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_declared_1.MessageSessionPM> findSessionByChatUserName(1: string chatUserName, 2: string requestHeader) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessageSessionPM findSessionById(1: i64 sessionId, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_declared_1.MessageSessionPM> findSessions(1: i32 page, 2: i32 pageSize, 3: list<i64> withUserIds, 4: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendAudioMessagePM(1: pm_declared.SendAudioMessageReqPM pm, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendDecoCaseMessagePM(1: pm_declared.SendDecoCaseMessageReqPM req, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendFavMessagePM(1: pm_declared.SendFavMessageReqPM req, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendItemSkuMessagePM(1: pm_types.SendItemSkuMessageReqPM reqPM, 2: string requestHeader) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendMessagePM(1: pm_declared.SendMessageReqPM req, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendNewDesignServiseMessagePM(1: pm_types.SendNewDesignServiseMessageReqPM req, 2: string sendToken) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendRemindOrderCommentMessagePM(1: pm_types.RemindOrderCommentReqPM req, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessagePM sendShopItemMessagePM(1: pm_declared.SendShopItemMessageReqPM reqPM, 2: string requestHeader) throws (1: pm_types.PmInvalidOperation ex),
  void readPrivateMessage(1: i64 messageId, 2: i32 userId, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  void removeUserFromBlackList(1: i32 userId, 2: i32 targetId, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared_1.MessageSessionPM retrieveSession(1: i32 createrId, 2: i32 joinerId, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  list<pm_types.PMUser> retrieveUserBlackList(1: tx_declared.BlackListQuery query, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  void makeMessageOff(1: i32 userId, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  void makeMessageOn(1: i32 userId, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  void markSessionRead(1: i64 sessionId, 2: i32 userId, 3: string token) throws (1: pm_types.PmInvalidOperation ex),
  pm_declared.PmServerConfigPM retrievePmServerConfig(1: i32 userId, 2: string token) throws (1: pm_types.PmInvalidOperation ex),
  void unFavMessage(1: i32 userId, 2: i64 messageId, 3: string requestContext) throws (1: pm_types.PmInvalidOperation ex)
}
