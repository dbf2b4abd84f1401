// Types of the designer's weekly store report (page.report): one week's income by category, its
// store visits and new followers. Fields from how ReportActivity and ReportPagerAdapter use them.

namespace java com.fendanex.acorn.thrift

// one category of the week's money: "in" (paid to the store) or "out" (refunded)
struct TIncomeItem {
  1: string category,
  2: string direction,
  3: i32 amount,
  4: i32 totalCount
}

struct TWeekStat {
  1: i64 weekId,
  2: i32 clickCount,
  3: i32 newFollowers,
  4: double preWeekIncome,
  5: double totalIncome,
  6: list<TIncomeItem> items
}
