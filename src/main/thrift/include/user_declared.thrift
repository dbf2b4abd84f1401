// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.dorvolio.gardatra.userfacade.thrift

struct AppVersion {
  1: string updateAddress,
  2: i32 versionCode,
  3: string updateMessage,
  4: i64 updateTime,
  5: i64 size,
  6: bool forceUpdate,
  7: string version
}

struct DeviceRegisteReq {
  1: string uuid,
  2: string platForm,
  3: string platFormVersion,
  4: string deviceModel,
  5: string idfa,
  6: string mac,
  7: string appVersion,
  8: i64 cityId
}
