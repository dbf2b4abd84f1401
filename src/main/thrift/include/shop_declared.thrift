// Declarations only: the first commit holds the generated Java of these types.
// Files under include/ are never generated (build/thrift-gen.sh); fields and ids as in that Java.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).

namespace java com.gardatra.shopfacade.thrift

struct WFC_AdBanner {
  1: i64 bannerId,
  2: i64 dcImgId,
  3: i32 xPermillage,
  4: i32 yPermillage
}

struct WFShopWxPoster {
  1: i64 shopId,
  2: string shopName,
  3: string shopAddressRegion,
  4: string shopAddressDetail,
  5: string wxPosterImg,
  6: string qrcode
}
