// Types the app uses and the first commit lacks; fields from their callers.
// One Java package spans several files because thrift cannot include in a circle: a file
// includes only files that do not include it back (declared <-> generated types alternate).
include "include/tx_declared_1.thrift"
include "tx_types.thrift"
include "tx_types_1.thrift"

namespace java com.fendanex.acorn.thrift

struct SaleUnitSummaryList {
  1: list<tx_declared_1.SaleUnitSummary> saleUnits,
  2: i32 totalCount
}

struct TDesignServiceCategory {
  1: tx_declared_1.SaleUnitSummary saleUnitSummary,
  2: tx_types.SaleUnitType saleUnitType,
  3: string title,
  4: string desc,
  5: i32 designerCount
}

struct THomeRequireNewSummary {
  1: i64 requireId,
  2: tx_types.THomeRequireBasicInfo basicInfo,
  3: list<tx_declared_1.THomeRequreClassifyTypeEntity> classifyTypeEntityList,
  4: list<tx_types.THomeRequireJoiner> joinerList,
  5: list<tx_types.THomeRequireStatus> statusList
}

struct TPaymentOrderList {
  1: list<tx_declared_1.TPaymentOrder> orders,
  2: list<tx_types.TServiseCaseComplainInfo> complains
}

struct TServiseCase {
  1: i64 id,
  2: i64 dcId,
  3: tx_types.TRequireStatusFlowResult requireStatusFlowResult,
  4: tx_types.TWnOnlineDesignStatus wnOnlineDesignStatus,
  5: i32 totalDesignAmount,
  6: i32 finalSize,
  7: list<i64> finalStyleIds,
  8: tx_types.TServiseCaseType type,
  9: bool hasHomeRequire,
  10: i64 homeRequireId,
  11: tx_types.TSalePackage salePackage,
  12: list<tx_types.TServiseCaseSaleCategory> saleCategoryList,
  13: tx_types.TServiseCaseComplainInfo tServiseCaseComplainInfo,
  14: tx_types.FSaleConsult fSaleConsult,
  15: bool couldComplain,
  16: string area,
  17: i64 cityId,
  18: tx_types.THouseType houseType,
  19: i32 size,
  20: list<i64> styleIds,
  21: i32 budget,
  22: i64 saleUnitId,
  23: string saleUnitName,
  24: i64 sellerUserId,
  25: i64 createTime,
  26: i32 sex,
  27: string contactorName,
  28: i32 totalAmount,
  29: string userLogo,
  30: string mobile,
  31: TPaymentOrderList paymentOrders,
  32: tx_types.User user,
  33: tx_types.SaleUnitType saleUnitType,
  34: string houseTypeDescription,
  35: tx_types.TServiseCaseStatus tServiseCaseStatus,
  36: list<tx_types.FWnXRequireItem> wnXrequireItems,
  37: list<string> wnXrequireHouseImages,
  38: list<tx_types.TWnXdesignProgramme> wnXdesignProgrammes,
  39: tx_types.TWnXDesignStatus wnXDesignStatus,
  40: string userEmail,
  41: string queryWnXdesignProgrammeUrl,
  42: string wnXdesignDetailUrl,
  43: string wnXdesignOrderDetailUrl,
  44: string wnXdesignOrderRequireForm2Url,
  45: string drawingCountDesc
}

// An order of the old design/construction flow with its fulfilling steps (measure visit, then
// contract): what the old order detail pages and refund/complain pages read through OrderEntity.
// orderDetail holds the order's description rows (label -> value).
struct TOrderInfo {
  1: string orderNo,
  2: tx_declared_1.TFulfillingOrder currentFulfillingOrder,
  3: tx_declared_1.TFulfillingOrder measureFulfillingOrder,
  4: map<string, string> orderDetail,
  5: map<tx_types.OrderOp, bool> orderOpControl,
  6: string saleUnitIcon,
  7: i32 saleUnitPrice,
  8: string saleUnitTitle,
  9: tx_types.SaleUnitType saleUnitType,
  10: i64 sellerId,
  11: string sellerMobile,
  12: i64 storeId,
  13: string serviceAddress,
  14: string contactName,
  15: string contactMobile,
  16: i64 createTime,
  17: string buyerName,
  18: string buyerAvatar,
  19: i64 saleUnitId,
  20: tx_declared_1.TPaymentOrderComment saleUnitComment,
  21: TOrderComplainInfo complainInfo
}

// A sale unit in full (SaleUnitDetailAction): a design service or a construction service, else
// just the sale unit.
struct TSaleUnitDetail {
  1: tx_types.TSaleUnit saleUnit,
  2: tx_declared_1.TDesignServise designServise,
  3: tx_types.TConstructServise constructServise
}

// One page of old-flow orders (OrderHistoryRequest).
struct TOrderInfoList {
  1: list<TOrderInfo> orders,
  2: bool hasMore
}

// The designer's update of a service case (UpdateServiceCaseAction).
struct TServiseCaseUpdateReq {
  1: i64 serviseCaseId,
  2: i32 finalSize,
  3: list<i64> finalStyleIds,
  4: i32 totalDesignAmount,
  5: string extro1,
  6: string extro2,
  7: string extro3,
  8: string extro4,
  9: string inviteDesigner
}

// a complaint about an order of the old flow and the operator's answer (DesignerOrderDetailActivity)
struct TOrderComplainInfo {
  1: string content,
  2: string opContent
}

// A construction team leader's quotation for a case (price/PriceActivity, quotation/QuotationDetailActivity)
struct LeaderQuotation {
  1: i32 id,
  2: string title,
  3: double totalPrice,
  4: string remark,
  5: list<tx_types_1.QuotationGroup> groups,
  6: tx_types.TeamLeader teamLeader,
  7: i32 caseId
}
