// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.fendanex.gardatra.sparkfacade.thrift

struct SparkIsLiked {
  1: bool isLike
}
