// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/pm_declared_1.thrift"

namespace java com.fendanex.acorn.pm.thrift

struct FavMessagePM {
  1: pm_declared_1.MessagePM messagePM,
  2: i64 favTime
}
