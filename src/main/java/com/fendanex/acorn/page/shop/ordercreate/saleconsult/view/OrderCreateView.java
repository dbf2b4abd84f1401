/*
 * Callbacks the order-creation presenter uses to check the screen is usable, toggle loading, and
 * deliver summary and order results.
 */
package com.fendanex.acorn.page.shop.ordercreate.saleconsult.view;

import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.order.OrderEntity;

public interface OrderCreateView {
    boolean isAvailable();

    void shopLoading();

    void hideLoading();

    void handleSaleUnitResult(SaleUnitSummaryEntity entity);

    void onJumpToOrderDetail(OrderEntity orderEntity);
}
