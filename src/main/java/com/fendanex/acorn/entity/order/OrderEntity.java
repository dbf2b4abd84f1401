package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.thrift.TOrder;
import com.fendanex.acorn.thrift.TOrderType;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private String orderNo;
    private TOrderType orderType;
    private PaymentOrderEntity paymentOrder;
    private ServiceCaseEntity serviseCase;
    private ItemOrderEntity itemOrder;
    private ShopOrderEntity shopOrder;

    /**
     * Sets only these three fields; paymentOrder, serviseCase and itemOrder stay null.
     */
    public OrderEntity(String orderNo, TOrderType orderType, ShopOrderEntity shopOrder) {
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.shopOrder = shopOrder;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public TOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(TOrderType orderType) {
        this.orderType = orderType;
    }

    public PaymentOrderEntity getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(PaymentOrderEntity paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public ServiceCaseEntity getServiseCase() {
        return serviseCase;
    }

    public void setServiseCase(ServiceCaseEntity serviseCase) {
        this.serviseCase = serviseCase;
    }

    public ItemOrderEntity getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(ItemOrderEntity itemOrder) {
        this.itemOrder = itemOrder;
    }

    public ShopOrderEntity getShopOrder() {
        return shopOrder;
    }

    public void setShopOrder(ShopOrderEntity shopOrder) {
        this.shopOrder = shopOrder;
    }

    /**
     * A null tOrder leaves every field null. Otherwise every nested entity is created even when
     * its thrift part is null. itemOrder then becomes an empty ItemOrderEntity rather than null.
     * Whether the other three accept null depends on their own constructors.
     */
    public OrderEntity(TOrder tOrder) {
        if (tOrder != null) {
            this.orderNo = tOrder.getOrderNo();
            this.orderType = tOrder.getOrderType();
            this.paymentOrder = new PaymentOrderEntity(tOrder.getPaymentOrder());
            this.serviseCase = new ServiceCaseEntity(tOrder.getServiseCase());
            this.itemOrder = new ItemOrderEntity(tOrder.getItemOrder());
            this.shopOrder = new ShopOrderEntity(tOrder.getShopOrder());
        }
    }
}
