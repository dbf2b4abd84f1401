// Types of the case page (helper "case") that the first commit lacks; fields from their callers.
include "content_types.thrift"

namespace java com.fendanex.gardatra.facade.thrift

// One page of a case's comments; with selectedMode SELECTED only the comments the case's
// designer selected for showing.
struct DcCommentQuery {
  1: i64 decoCaseId,
  2: optional content_types.SelectedMode selectedMode,
  3: i32 pageNo,
  4: i32 pageSize
}
