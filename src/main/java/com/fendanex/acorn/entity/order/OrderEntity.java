/*
 * Gathers one order, filled by one of three constructors that each set a different part. The
 * three-argument form sets number, type and shop order; the TOrder form wraps payment order,
 * service case, item order and shop order as entities; the TOrderInfo form fills the flat fields
 * of the old flow. Fields a constructor does not reach keep null or 0. Only the first six fields
 * have setters, so the TOrderInfo fields cannot change after construction except through the maps
 * their getters return.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.entity.SaleUnitCommentEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.thrift.OrderOp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TOrder;
import com.fendanex.acorn.thrift.TOrderInfo;
import com.fendanex.acorn.thrift.TOrderType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class OrderEntity implements Serializable {
    /**
     * orderNo is set by every constructor, orderType only by the three-argument and TOrder forms.
     */
    private String orderNo;
    private TOrderType orderType;
    private PaymentOrderEntity paymentOrder;
    /**
     * Spelled serviseCase in the field, getter and setter alike, so the bean property is
     * serviseCase.
     */
    private ServiceCaseEntity serviseCase;
    private ItemOrderEntity itemOrder;
    private ShopOrderEntity shopOrder;

    // the old design/construction flow (TOrderInfo): the step being paid or served, the measure
    // visit step, the description rows and which operations the buyer may take
    private FulfillingOrderEntity currentFulfillingOrder;
    private FulfillingOrderEntity measureFulfillingOrder;
    private Map<String, String> orderDetail;
    private Map<OrderOp, Boolean> orderOpControl;
    private String saleUnitIcon;
    private int saleUnitPrice;
    private String saleUnitTitle;
    private SaleUnitType saleUnitType;
    private long sellerId;
    private String sellerMobile;
    private long storeId;
    private String serviceAddress;
    private String contactName;
    private String contactMobile;
    private long createTime;
    private String buyerName;
    private String buyerAvatar;
    private long saleUnitId;
    private SaleUnitCommentEntity saleUnitComment;
    private ComplainInfoEntity complainInfoEntity;

    /**
     * Sets only these three fields; the payment order, service case, item order and all TOrderInfo
     * fields stay null or 0.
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
     * A null tOrder leaves everything unset. Otherwise each sub-entity is constructed from its
     * getter's result even when that is null; for the item order this gives an ItemOrderEntity
     * with null and zero fields rather than a null itemOrder.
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

    /**
     * An order of the old design/construction flow. A missing step stays null; a missing
     * operation map reads as empty, so every operation counts as not allowed.
     */
    public OrderEntity(TOrderInfo info) {
        // info is read without a null check, so a null argument throws NullPointerException here.
        this.orderNo = info.getOrderNo();
        if (info.getCurrentFulfillingOrder() != null) {
            this.currentFulfillingOrder = new FulfillingOrderEntity(info.getCurrentFulfillingOrder());
        }
        if (info.getMeasureFulfillingOrder() != null) {
            this.measureFulfillingOrder = new FulfillingOrderEntity(info.getMeasureFulfillingOrder());
        }
        // Copying into a LinkedHashMap keeps the source map's iteration order for the description
        // rows and keeps later changes to info's map from reaching this entity.
        this.orderDetail = info.getOrderDetail() == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(info.getOrderDetail());
        // get returns null, not false, for an operation absent from this copy, so callers should
        // compare with Boolean.TRUE rather than unbox the result.
        this.orderOpControl = info.getOrderOpControl() == null ? new HashMap<OrderOp, Boolean>() : new HashMap<>(info.getOrderOpControl());
        this.saleUnitIcon = info.getSaleUnitIcon();
        // The price is stored as the int received, with no division like the one applied to
        // ItemOrderEntity amounts.
        this.saleUnitPrice = info.getSaleUnitPrice();
        this.saleUnitTitle = info.getSaleUnitTitle();
        this.saleUnitType = info.getSaleUnitType();
        this.sellerId = info.getSellerId();
        this.sellerMobile = info.getSellerMobile();
        this.storeId = info.getStoreId();
        this.serviceAddress = info.getServiceAddress();
        this.contactName = info.getContactName();
        this.contactMobile = info.getContactMobile();
        this.createTime = info.getCreateTime();
        this.buyerName = info.getBuyerName();
        this.buyerAvatar = info.getBuyerAvatar();
        this.saleUnitId = info.getSaleUnitId();
        // Only present comment and complaint data are converted; otherwise both fields stay null.
        if (info.getSaleUnitComment() != null) {
            this.saleUnitComment = new SaleUnitCommentEntity(info.getSaleUnitComment());
        }
        if (info.getComplainInfo() != null) {
            this.complainInfoEntity = new ComplainInfoEntity(info.getComplainInfo());
        }
    }

    /** The complaint about an order of the old flow; null without one. */
    public ComplainInfoEntity getComplainInfoEntity() {
        return complainInfoEntity;
    }

    public FulfillingOrderEntity getCurrentFulfillingOrder() {
        return currentFulfillingOrder;
    }

    public FulfillingOrderEntity getMeasureFulfillingOrder() {
        return measureFulfillingOrder;
    }

    /**
     * Both map getters return the maps held by this entity, not copies, so changes made through
     * them alter this entity.
     */
    public Map<String, String> getOrderDetail() {
        return orderDetail;
    }

    public Map<OrderOp, Boolean> getOrderOpControl() {
        return orderOpControl;
    }

    public String getSaleUnitIcon() {
        return saleUnitIcon;
    }

    public int getSaleUnitPrice() {
        return saleUnitPrice;
    }

    public String getSaleUnitTitle() {
        return saleUnitTitle;
    }

    public SaleUnitType getSaleUnitType() {
        return saleUnitType;
    }

    public long getSellerId() {
        return sellerId;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public SaleUnitCommentEntity getSaleUnitComment() {
        return saleUnitComment;
    }
}
