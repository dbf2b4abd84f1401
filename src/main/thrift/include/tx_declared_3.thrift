// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/tx_declared_1.thrift"
include "tx_types.thrift"
include "tx_types_2.thrift"

namespace java com.fendanex.acorn.thrift

struct TOrder {
  1: string orderNo,
  2: tx_types.TOrderType orderType,
  3: tx_declared_1.TPaymentOrder paymentOrder,
  4: tx_types_2.TServiseCase serviseCase,
  5: tx_types.TItemOrder itemOrder,
  6: tx_declared_1.TShopOrder shopOrder
}
