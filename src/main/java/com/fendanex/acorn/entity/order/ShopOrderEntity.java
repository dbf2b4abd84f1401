/*
 * Holds a client-side copy of one shop order, filled field by field from a TShopOrder and then
 * read or changed through accessors. The constructor is the only place data comes from the wire
 * object: it rescales amount, wraps the comment and converts the detail list, while the other
 * fields are copied unchanged. A null source leaves every field at its Java default, so ids,
 * amounts and times read as 0 and references as null.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.ShopOrderOp;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.thrift.TShopOrder;
import com.fendanex.acorn.thrift.TShopOrderDetail;
import com.fendanex.acorn.util.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShopOrderEntity implements Serializable {

    private long shopOrderId;
    private String orderNo;
    private String title;
    private String orderDesc;
    /**
     * Already divided by 100 in the constructor, unlike payAmount, which keeps the source value.
     */
    private double amount;
    private long shopId;
    private long buyerId;
    /**
     * Order status as the TPaymentStatus value from the source, stored without mapping to a local
     * type.
     */
    private TPaymentStatus status;
    /**
     * Flags per ShopOrderOp as given by the source order; a missing key is not the same as false,
     * since Map.get returns null for it.
     */
    private Map<ShopOrderOp, Boolean> opControl;
    private FPaymentMethod fPaymentMethod;
    private long createTime;
    private long payTime;
    private String buyerName;
    private String buyerAvatar;

    /**
     * Returns the list built by EntityConverter in the constructor, or null when the source order
     * was null.
     */
    public List<ShopOrderDetailEntity> getDetails() {
        return details;
    }

    public void setDetails(List<ShopOrderDetailEntity> details) {
        this.details = details;
    }

    /**
     * These fields are public, so callers can read and write them directly as well as through the
     * accessors; both paths touch the same field.
     */
    public long shopItemId;
    public String shopItemImage;
    public String customerMemo;
    public String customerName;
    public String customerMobile;
    public String customerAddress;
    public OrderCommentEntity comment;

    /**
     * Returns the source pay amount as is; it is not divided by 100 the way amount is, so 12345
     * stays 12345 here while a source amount of 12345 becomes 123.45.
     */
    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public String sellerName;
    public String sellerAvatar;
    public String shopMobile;
    public long refundTime;
    public long sellerId;
    public String feeTitle;
    public long payAmount;
    public List<ShopOrderDetailEntity> details;
    public ShopOrderEntity(TShopOrder tOrder) {

        // Without this check a null source would throw on the first getter; with it the object is
        // simply left empty.
        if (null != tOrder) {
            this.shopOrderId = tOrder.getShopOrderId();
            this.orderNo=tOrder.getOrderNo();
            this.title=tOrder.getTitle();
            this.orderDesc= tOrder.getOrderDesc();
            // The quotient is narrowed to a double here, so from this point the value carries
            // binary floating-point rounding.
            this.amount=NumberUtils.divide(tOrder.getAmount(), 100.0).doubleValue();
            this.shopId=tOrder.getShopId();
            this.buyerId=tOrder.getBuyerId();
            this.status=tOrder.getStatus();
            this.opControl=tOrder.getOpControl();
            this.fPaymentMethod=tOrder.getFPaymentMethod();
            this.createTime=tOrder.getCreateTime();
            this.payTime=tOrder.getPayTime();
            this.buyerName=tOrder.getBuyerName();
            this.buyerAvatar=tOrder.getBuyerAvatar();
            this.shopItemId=tOrder.getShopItemId();
            this.shopItemImage=tOrder.getShopItemImage();
            this.customerMemo=tOrder.getCustomerMemo();
            this.customerName=tOrder.getCustomerName();
            this.customerMobile=tOrder.getCustomerMobile();
            this.customerAddress=tOrder.getCustomerAddress();
            // comment stays null when the source has none, so readers of getComment must handle
            // null.
            if(tOrder.getComment()!=null)
            {
                this.comment = new OrderCommentEntity(tOrder.getComment());
            }
            this.sellerName=tOrder.getSellerName();
            this.sellerAvatar=tOrder.getSellerAvatar();
            this.shopMobile=tOrder.getShopMobile();
            this.refundTime=tOrder.getRefundTime();
            this.sellerId=tOrder.getSellerId();
            this.feeTitle= tOrder.getFeeTitle();
            this.payAmount=tOrder.getPayAmount();

            // Each TShopOrderDetail is mapped to a ShopOrderDetailEntity through EntityConverter
            // rather than a constructor call.
            this.details = EntityConverter.convertToResultList(tOrder.getDetails(), TShopOrderDetail.class, ShopOrderDetailEntity.class);
        }
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Expects a value already divided by 100, as the constructor stores it; passing a raw source
     * amount would make it 100 times too large.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public TPaymentStatus getStatus() {
        return status;
    }

    public void setStatus(TPaymentStatus status) {
        this.status = status;
    }

    public Map<ShopOrderOp, Boolean> getOpControl() {
        return opControl;
    }

    /**
     * Replaces the whole map; entries are not merged with the previous ones.
     */
    public void setOpControl(Map<ShopOrderOp, Boolean> opControl) {
        this.opControl = opControl;
    }

    public FPaymentMethod getfPaymentMethod() {
        return fPaymentMethod;
    }

    public void setfPaymentMethod(FPaymentMethod fPaymentMethod) {
        this.fPaymentMethod = fPaymentMethod;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public void setBuyerAvatar(String buyerAvatar) {
        this.buyerAvatar = buyerAvatar;
    }

    public long getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    public String getFeeTitle() {
        return feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
    }

    public String getShopItemImage() {
        return shopItemImage;
    }

    public void setShopItemImage(String shopItemImage) {
        this.shopItemImage = shopItemImage;
    }

    public String getCustomerMemo() {
        return customerMemo;
    }

    public void setCustomerMemo(String customerMemo) {
        this.customerMemo = customerMemo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * Null when the source order had no comment or was null.
     */
    public OrderCommentEntity getComment() {
        return comment;
    }

    public void setComment(OrderCommentEntity comment) {
        this.comment = comment;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerAvatar() {
        return sellerAvatar;
    }

    public void setSellerAvatar(String sellerAvatar) {
        this.sellerAvatar = sellerAvatar;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    /**
     * Copied unchanged from the source; 0 when the source order was null.
     */
    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public long getSellerId() {
        return sellerId;
    }

    /**
     * Changing sellerId here does not touch sellerName or sellerAvatar; the three are set
     * independently.
     */
    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }
}
