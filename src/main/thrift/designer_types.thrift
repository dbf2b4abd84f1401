// Types added for the designer/store pages (branch designer).
include "content_types.thrift"

namespace java com.fendanex.gardatra.facade.thrift

// One page of a city's designers, with the city's totals (all designers, those online now).
struct TDesignerCityPage {
  1: list<content_types.TDesigner> designers,
  2: i32 totalCount,
  3: i32 onlineCount
}
