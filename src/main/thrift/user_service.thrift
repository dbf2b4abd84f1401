// Facade service called by the app (signatures as the actions call them). The string argument
// named token/userToken/requestHeader/requestContext/session/clientInfo is the request token.
include "user_types.thrift"

namespace java com.dorvolio.gardatra.userfacade.thrift

service UserFacadeService {
  void cancelUser(1: string requestContext, 2: i32 userId) throws (1: user_types.WFUserInvalidOperation ex),
  void deviceCheckIn(1: user_types.WFDeviceCheckInRequest request) throws (1: user_types.WFUserInvalidOperation ex),
  list<user_types.TBasicRegion> findRegions(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  list<user_types.TBasicRegionV2> findRegionListByCityId(1: string requestHeader, 2: i64 cityId) throws (1: user_types.WFUserInvalidOperation ex),
  list<user_types.TBasicRegion> findRegionListByPid(1: i64 parentId, 2: string requestHeader) throws (1: user_types.WFUserInvalidOperation ex),
  list<string> findUserMobiles(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  list<user_types.WFUserWithUserInfo> findUsers(1: user_types.FUsersByDQuery fUsersByDQuery, 2: string token) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.UserLoginResp loginByMobile(1: string mobile, 2: string passwordMd5, 3: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.UserLoginResp loginByOpenIdV2(1: string openId, 2: string platform, 3: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  void logout(1: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.WFUser modifyUserBasic(1: user_types.UserInfoReq info, 2: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  void regPushTokenForA(1: string pushToken, 2: string token) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.UserLoginResp registerUserByMobile(1: string mobile, 2: string code, 3: string passwordMd5, 4: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.UserLoginResp resetPasswordByMobile(1: string mobile, 2: string code, 3: string newPasswordMd5, 4: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.TOrderUserInfo retriveOrderUserInfo(1: string userToken, 2: i64 orderId) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.WFUserInfo retriveUserReqInfo(1: i64 userId, 2: string requestHeader) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.TAppVersion retrieveAppVersion(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.WFUser retrieveUser(1: i32 userId, 2: string token) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.MobileRegStatus retrieveMobileStatus(1: string mobile, 2: string token) throws (1: user_types.WFUserInvalidOperation ex),
  user_types.TWnXdesignUserInfo retriveWnXDesignUserInfo(1: i32 userId) throws (1: user_types.WFUserInvalidOperation ex),
  void saveUserInfoMobile(1: string token, 2: string mobile) throws (1: user_types.WFUserInvalidOperation ex),
  void sendVerifyCode(1: string mobile, 2: string token) throws (1: user_types.WFUserInvalidOperation ex),
  void updateDeviceCity(1: string city, 2: i64 cityId) throws (1: user_types.WFUserInvalidOperation ex),
  void updateUserCity(1: i32 userId, 2: i32 cityId, 3: string token) throws (1: user_types.WFUserInvalidOperation ex),
  void updateUserReqInfo(1: user_types.WFUserInfo userInfo, 2: string requestContext) throws (1: user_types.WFUserInvalidOperation ex),
  void uploadEvent(1: list<user_types.UserEvent> eventList, 2: string requestContext) throws (1: user_types.WFUserInvalidOperation ex)
}
