/*
 * Carries one item order between a Thrift TItemOrder and the rest of the program as a serializable
 * bean. The only constructor copies each TItemOrder field it reads and passes the four amount
 * fields through NumberUtils.divide with 100. It also converts the SKU list, the other-fee list
 * and the logistics block into their own entity types. A null TItemOrder gives an instance whose
 * references are null and whose numbers are zero, which the setters can then fill. No setter
 * checks or converts its argument, so a value set later is stored exactly as given.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.ItemOrderOp;
import com.fendanex.acorn.thrift.TItemOrder;
import com.fendanex.acorn.thrift.TItemOrderItemSku;
import com.fendanex.acorn.thrift.TItemOrderOtherFee;
import com.fendanex.acorn.thrift.TItemOrderOutBizStatus;
import com.fendanex.acorn.util.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ItemOrderEntity implements Serializable {

    private String orderNo;
    private long createTime;
    private long validPayTime;
    private long payTime;
    private TItemOrderOutBizStatus status;
    private long buyerId;
    private String consigneeRealname;
    private String consigneeTelphone;
    private String consigneeAddressDetail;

    private String memo;
    /**
     * totalAmount, payAmount, itemAmount and refundAmount hold the TItemOrder values after
     * NumberUtils.divide with 100, not the raw numbers; their setters apply no division, so a
     * caller storing a raw TItemOrder amount must divide it first.
     */
    private double totalAmount;
    private double payAmount;
    private double itemAmount;
    private int itemNum;
    private FPaymentMethod fPaymentMethod;
    private String createFailReason;

    private long refundTime;
    private double refundAmount;

    /**
     * Holds which ItemOrderOp operations are allowed for this order; the constructor assigns the
     * TItemOrder map without copying it, and get returns null for an operation absent from the
     * map.
     */
    private Map<ItemOrderOp, Boolean> opControl;
    /**
     * These three are built from the matching TItemOrder parts by the constructor, each into its
     * own entity type.
     */
    private List<ItemOrderItemSkuEntity> itemSkuList;
    private List<ItemOrderOtherFeeEntity> otherFeeList;
    private ItemOrderLogisticsEntity logisticsInfo;

    private long providerId;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public long getValidPayTime() {
        return validPayTime;
    }

    public void setValidPayTime(long validPayTime) {
        this.validPayTime = validPayTime;
    }
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public TItemOrderOutBizStatus getStatus() {
        return status;
    }

    public void setStatus(TItemOrderOutBizStatus status) {
        this.status = status;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public String getConsigneeRealname() {
        return consigneeRealname;
    }

    public void setConsigneeRealname(String consigneeRealname) {
        this.consigneeRealname = consigneeRealname;
    }

    public String getConsigneeTelphone() {
        return consigneeTelphone;
    }

    public void setConsigneeTelphone(String consigneeTelphone) {
        this.consigneeTelphone = consigneeTelphone;
    }

    public String getConsigneeAddressDetail() {
        return consigneeAddressDetail;
    }

    public void setConsigneeAddressDetail(String consigneeAddressDetail) {
        this.consigneeAddressDetail = consigneeAddressDetail;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * The JavaBeans Introspector derives the property name fPaymentMethod from getfPaymentMethod,
     * while getFPaymentMethod would give the property FPaymentMethod.
     */
    public FPaymentMethod getfPaymentMethod() {
        return fPaymentMethod;
    }

    public void setfPaymentMethod(FPaymentMethod fPaymentMethod) {
        this.fPaymentMethod = fPaymentMethod;
    }

    public String getCreateFailReason() {
        return createFailReason;
    }

    public void setCreateFailReason(String createFailReason) {
        this.createFailReason = createFailReason;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Map<ItemOrderOp, Boolean> getOpControl() {
        return opControl;
    }

    public void setOpControl(Map<ItemOrderOp, Boolean> opControl) {
        this.opControl = opControl;
    }

    public List<ItemOrderItemSkuEntity> getItemSkuList() {
        return itemSkuList;
    }

    public void setItemSkuList(List<ItemOrderItemSkuEntity> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    public List<ItemOrderOtherFeeEntity> getOtherFeeList() {
        return otherFeeList;
    }

    public void setOtherFeeList(List<ItemOrderOtherFeeEntity> otherFeeList) {
        this.otherFeeList = otherFeeList;
    }

    public ItemOrderLogisticsEntity getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(ItemOrderLogisticsEntity logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public long getProviderId() {
        return providerId;
    }

    public void setProviderId(long providerId) {
        this.providerId = providerId;
    }

    /**
     * Copies field by field with no validation; the null check is the only guard, and nested
     * values from TItemOrder are passed on as returned, null included.
     */
    public ItemOrderEntity(TItemOrder tItemOrder) {
        if (tItemOrder != null) {
            this.orderNo = tItemOrder.getOrderNo();
            this.createTime = tItemOrder.getCreateTime();
            this.validPayTime = tItemOrder.getValidPayTime();
            this.payTime = tItemOrder.getPayTime();
            this.status = tItemOrder.getStatus();
            this.buyerId = tItemOrder.getBuyerId();
            this.consigneeRealname = tItemOrder.getConsigneeRealname();
            this.consigneeTelphone = tItemOrder.getConsigneeTelphone();
            this.consigneeAddressDetail = tItemOrder.getConsigneeAddressDetail();
            this.memo = tItemOrder.getMemo();
            // Each amount is the result of NumberUtils.divide with 100d, read back as a double, so
            // the stored value is on a scale one hundred times smaller than the TItemOrder field.
            this.totalAmount = (NumberUtils.divide(tItemOrder.getTotalAmount(), 100d)).doubleValue();
            this.payAmount = (NumberUtils.divide(tItemOrder.getPayAmount(), 100d)).doubleValue();
            this.itemAmount = (NumberUtils.divide(tItemOrder.getItemAmount(), 100d)).doubleValue();
            this.itemNum = tItemOrder.getItemNum();
            this.fPaymentMethod = tItemOrder.getFPaymentMethod();
            this.createFailReason = tItemOrder.getCreateFailReason();
            this.refundTime = tItemOrder.getRefundTime();
            this.refundAmount = (NumberUtils.divide(tItemOrder.getRefundAmount(), 100d)).doubleValue();
            // Assigned without copying, so callers of getOpControl see the same map object the
            // TItemOrder returned.
            this.opControl = tItemOrder.getOpControl();
            // Both lists go through EntityConverter.convertToResultList, given the Thrift element
            // class and the entity class, so the result holds ItemOrderItemSkuEntity and
            // ItemOrderOtherFeeEntity elements.
            this.itemSkuList = EntityConverter.convertToResultList(tItemOrder.getItemSkuList(), TItemOrderItemSku.class, ItemOrderItemSkuEntity.class);
            this.otherFeeList = EntityConverter.convertToResultList(tItemOrder.getOtherFeeList(), TItemOrderOtherFee.class, ItemOrderOtherFeeEntity.class);
            // The logistics entity is constructed from whatever getLogisticsInfo returns, null
            // included, so logisticsInfo gets a new object whenever tItemOrder is non-null.
            this.logisticsInfo = new ItemOrderLogisticsEntity(tItemOrder.getLogisticsInfo());
            this.providerId = tItemOrder.getProviderId();
        }
    }


}
