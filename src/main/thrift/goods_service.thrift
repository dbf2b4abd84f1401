// Facade service called by the app (signatures as the actions call them). The string argument
// named token/userToken/requestHeader/requestContext/session/clientInfo is the request token.
include "goods_types.thrift"
include "user_types.thrift"

namespace java com.dorvolio.gardatra.goodsfacade.thrift

// The code names no exception of its own for this facade: it shares the user facade's
// WFUserInvalidOperation (code, message), which reaches the callbacks' onNotOkay.
service GoodsFacadeService {
  i32 addItemCart(1: string token, 2: goods_types.WFAddItemCartSku addItemCartSku) throws (1: user_types.WFUserInvalidOperation ex),
  bool deleteGoodsSpark(1: string session, 2: i64 sparkId) throws (1: user_types.WFUserInvalidOperation ex),
  void deleteItemCart(1: string token, 2: list<i64> cartItemIds) throws (1: user_types.WFUserInvalidOperation ex),
  bool doCollect(1: string token, 2: i64 goodsId) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.WFItemCategory> findAllItemCategory(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.GoodsSpark> findGoodsSparkByAttentionDesigner(1: string token, 2: i32 page, 3: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.GoodsSpark> findGoodsSparkForDesignerByDesignerId(1: string token, 2: i64 designerId, 3: i32 page, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.GoodsSpark> findGoodsSparkForUserByDesignerId(1: string token, 2: i64 designerId, 3: i32 page, 4: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.GoodsSpark> findGoodsSparkForUserCollection(1: string token, 2: i32 page, 3: i32 pageSize) throws (1: user_types.WFUserInvalidOperation ex),
  goods_types.GoodsSparkSummary findGoodsSparkSummaryByDesignerId(1: string session, 2: i64 designerId) throws (1: user_types.WFUserInvalidOperation ex),
  i32 findItemCartCount(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.WFItemCartGroupByProvider> findItemCartList(1: string token) throws (1: user_types.WFUserInvalidOperation ex),
  goods_types.WFItemKefu findItemKefuByProviderId(1: string requestHeader, 2: i64 providerId) throws (1: user_types.WFUserInvalidOperation ex),
  list<goods_types.WFItemSku> findItemSkuListBySkuIds(1: string token, 2: list<i64> skuIds) throws (1: user_types.WFUserInvalidOperation ex),
  bool saveGoodsSpark(1: string session, 2: goods_types.GoodsSpark spark) throws (1: user_types.WFUserInvalidOperation ex),
  goods_types.WFItemSkuPage searchItemSkuPage(1: string session, 2: goods_types.WFQuerySkuParams querySkuParams) throws (1: user_types.WFUserInvalidOperation ex),
  void updateItemCartCount(1: string session, 2: i64 itemId, 3: i32 cartCount) throws (1: user_types.WFUserInvalidOperation ex)
}
