// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.dorvolio.gardatra.userfacade.thrift

enum MobileRegStatus {
  NO_REG = 0,
  REG_NO_PWD = 1,
  REH_HAS_PWD = 2,
  DISABLED = 3
}

enum WFHouseType {
  VILLA = 0,
  HOUSE = 1
}

struct City {
  1: i64 id,
  2: string name,
  3: string positions,
  4: string address
}

struct FUsersByDQuery {
  1: i64 designerId,
  2: i32 offset,
  3: i32 pageSize
}

struct TAppVersion {
  1: i32 versionCode,
  2: string updateAddress
}

struct TBasicRegion {
  1: i64 id,
  2: string regionName,
  3: i32 level,
  4: i64 parentId
}

struct TBasicRegionV2 {
  1: i64 id,
  2: string regionName
}

struct TOrderUserInfo {
  1: string requireMobile,
  2: string address,
  3: string email
}

struct TWnXdesignUserInfo {
  1: i64 cityId,
  2: string mobile
}

struct UserEvent {
  1: string key,
  2: string value,
  3: string targetObject,
  4: i64 targetObjectId
}

struct UserInfoReq {
  1: binary avatar,
  2: string name,
  3: i32 userId
}

struct UserLoginResp {
  1: WFUser user,
  2: bool isUserInfoInitial
}

struct WFDeviceCheckInRequest {
  1: string pushToken
}

struct WFUser {
  1: i32 id,
  2: string mobile,
  3: string avatar,
  4: string name,
  5: i64 createTime,
  6: bool isStoreOwner,
  7: i32 sex,
  8: i32 cityId
}

// cityId and budget are optional: the app sets them only when it has them (UpdateUserRequirementAction);
// lastUpdateTime and matched are optional: only the server sets them (UserInfoEntity, the user search)
struct WFUserInfo {
  1: i32 userId,
  2: string address,
  3: string complexName,
  4: string area,
  5: optional i32 cityId,
  6: WFHouseType tHouseType,
  7: list<i32> stylePreferences,
  8: optional i32 budget,
  9: bool requireDesignerContact,
  10: optional i64 lastUpdateTime,
  11: optional bool matched
}

exception WFUserInvalidOperation {
  1: i32 code,
  2: string message
}

struct WFUserWithUserInfo {
  1: WFUserInfo tUserInfo,
  2: WFUser wFUser
}
