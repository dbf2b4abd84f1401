// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "tx_types_1.thrift"

namespace java com.fendanex.acorn.thrift

struct QuotationReq {
  6: i32 caseId,
  7: i32 cityId,
  5: list<tx_types_1.QuotationGroup> groups,
  1: i32 quotationId,
  4: string remark,
  2: string title,
  3: double totalPrice
}
