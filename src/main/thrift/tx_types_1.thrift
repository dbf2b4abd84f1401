// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/tx_declared.thrift"

namespace java com.fendanex.acorn.thrift

struct QuotationGroup {
  1: string name,
  2: double area,
  3: double laborPrice,
  4: double materialPrice,
  5: list<tx_declared.QuotationItem> items,
  6: list<tx_declared.QuotationItem> quotationItems
}

struct TxServiceOrderSummary {
  1: i32 houseTypeId,
  2: string areaDescript,
  3: i32 orderCount,
  4: i32 priceSummaryAvg,
  5: list<tx_declared.TxServiceOrderStyleSummary> serviceOrderStyleSummarys
}
