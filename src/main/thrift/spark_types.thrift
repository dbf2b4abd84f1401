// Types the app uses and the first commit lacks; fields from their callers.

namespace java com.fendanex.gardatra.sparkfacade.thrift

struct SparkIsLiked {
  1: bool isLike
}
