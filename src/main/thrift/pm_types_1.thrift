// Types the app uses and the first commit lacks; fields from their callers.
include "include/pm_declared_1.thrift"

namespace java com.fendanex.acorn.pm.thrift

struct FavMessagePM {
  1: pm_declared_1.MessagePM messagePM,
  2: i64 favTime
}
