/*
 * Callbacks that goods-order and shop-order rows raise to one listener. Every callback carries the
 * row's position, and all but onRefresh also pass the clicked view and the order, item or
 * logistics entity involved.
 */
package com.fendanex.acorn.page.order;

import android.view.View;

import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.entity.order.ItemOrderLogisticsEntity;
import com.fendanex.acorn.entity.order.OrderEntity;

/**
 * The clicks of the goods-order and shop-order rows (ItemOrderHolder, ShopOrderHolder); the order
 * list's OrderListAdapter.OrderItemListener takes them all.
 */
public interface OrderActionListener {

    void onRefresh(String orderNo, int position);

    void onCancelOrderClick(View view, int position, OrderEntity order);

    void onPayOrderClick2(View view, int position, ItemOrderEntity entity);

    void onOrderDetailClick(View view, int position, ItemOrderEntity entity);

    void onLogisticsClick(View v, int position, ItemOrderLogisticsEntity entity);

    void onShopOrderDetailClick(View view, int position, OrderEntity order);

    void onShopOrderCommentClick(View view, int position, OrderEntity order);
}
