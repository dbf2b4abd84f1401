/*
 * Holds a fulfilling order in serializable form, either built from the Thrift TFulfillingOrder by
 * the converting constructor or filled field by field through setters. The constructor copies the
 * scalar fields straight across. It wraps each nested Thrift part (refund, measure and contract
 * info) in its own entity and leaves that field null when the part is absent. The two money
 * getters do not return what was stored: a missing value reads as -1, and any other value is
 * divided by 100 and truncated, while the setters take the raw stored number.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.PayMethod;
import com.fendanex.acorn.thrift.TBizStateDto;
import com.fendanex.acorn.thrift.TFulfillingOrder;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;

import java.io.Serializable;

public class FulfillingOrderEntity implements Serializable {
    /**
     * Primitive, so an instance made with the no-arg constructor reads 0 until setId is called.
     */
    private long id;
    /**
     * 服务提供者的名称
     */
    private String fundsName;

    /**
     * 订单下单时的价格
     */
    private Integer amount;

    /**
     * 订单实际支付时付款的金额
     */
    private Integer actualAmount;

    /**
     * 订单类型
     */
    private Integer fulFillingType;

    /**
     * 订单确认时间
     */
    private Long confirmTime;

    /**
     * 订单状态
     */
    private TFulfillingOrderStatusDto status;

    /**
     * 订单所处的交易流程的业务环节
     */
    private TBizStateDto bizState;

    /**
     * 订单支付时间
     */
    private Long payTime;

    /**
     * 订单支付方式
     */
    private PayMethod payMethod;

    /**
     * 订单退款情况
     */
    private OrderRefundInfoEntity orderRefundInfo;

    /**
     * 量房订单额外的信息
     */
    private MeasureFulfillingInfoEntity measureFulfillingInfo;

    /**
     * 合同付款订单额外的信息
     */
    private ContractFulfillingInfoEntity designFulfillingInfo;

    public FulfillingOrderEntity() {
    }

    /**
     * The argument must not be null. Scalar fields are copied without conversion, so amount and
     * actualAmount keep the undivided numbers that getAmount and getActualAmount later scale down.
     */
    public FulfillingOrderEntity(TFulfillingOrder tFulfillingOrder) {
        this.id = tFulfillingOrder.getId();
        this.fundsName = tFulfillingOrder.getFundsName();
        this.amount = tFulfillingOrder.getAmount();
        this.actualAmount = tFulfillingOrder.getActualAmount();
        this.fulFillingType = tFulfillingOrder.getFulFillingType();
        this.confirmTime = tFulfillingOrder.getConfirmTime();
        this.status = tFulfillingOrder.getStatus();
        this.bizState = tFulfillingOrder.getBizState();
        this.payTime = tFulfillingOrder.getPayTime();
        this.payMethod = tFulfillingOrder.getPayMethod();
        // Each nested part is converted only when present, so callers must null-check
        // getOrderRefundInfo, getMeasureFulfillingInfo and getDesignFulfillingInfo before use.
        if (tFulfillingOrder.getOrderRefundInfo() != null) {
            this.orderRefundInfo = new OrderRefundInfoEntity(tFulfillingOrder.getOrderRefundInfo());
        }
        if (tFulfillingOrder.getTMeasureFulfillingInfo() != null) {
            this.measureFulfillingInfo = new MeasureFulfillingInfoEntity(tFulfillingOrder.getTMeasureFulfillingInfo());
        }
        if (tFulfillingOrder.getTContractFulfillingInfo() != null) {
            // The contract fulfilling info from the Thrift order is kept in the field named
            // designFulfillingInfo.
            this.designFulfillingInfo = new ContractFulfillingInfoEntity(tFulfillingOrder.getTContractFulfillingInfo());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFundsName() {
        return fundsName;
    }

    public void setFundsName(String fundsName) {
        this.fundsName = fundsName;
    }

    /**
     * Returns -1 when no amount is set; otherwise it divides by 100 as a float and the int cast
     * truncates toward zero, e.g. 12345 becomes 123.45f and then 123, and 99 becomes 0.
     */
    public int getAmount() {
        if (null == amount) {
            return -1;
        }
        return (int) (amount / 100f);
    }

    /**
     * Takes the undivided value, so passing in what getAmount returned would store a number 100
     * times smaller than before.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * Scales the same way as getAmount: null gives -1, and 5050 gives 50.50f, which truncates to
     * 50.
     */
    public int getActualAmount() {
        if (null == actualAmount) {
            return -1;
        }
        return (int) (actualAmount / 100f);
    }

    /**
     * Like setAmount, this expects the undivided value that getActualAmount divides by 100.
     */
    public void setActualAmount(Integer actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Integer getFulFillingType() {
        return fulFillingType;
    }

    public void setFulFillingType(Integer fulFillingType) {
        this.fulFillingType = fulFillingType;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public TFulfillingOrderStatusDto getStatus() {
        return status;
    }

    public void setStatus(TFulfillingOrderStatusDto status) {
        this.status = status;
    }

    public TBizStateDto getBizState() {
        return bizState;
    }

    public void setBizState(TBizStateDto bizState) {
        this.bizState = bizState;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public OrderRefundInfoEntity getOrderRefundInfo() {
        return this.orderRefundInfo;
    }

    public void setOrderRefundInfo(OrderRefundInfoEntity orderRefundInfo) {
        this.orderRefundInfo = orderRefundInfo;
    }


    public MeasureFulfillingInfoEntity getMeasureFulfillingInfo() {
        return measureFulfillingInfo;
    }

    public void setMeasureFulfillingInfo(MeasureFulfillingInfoEntity measureFulfillingInfo) {
        this.measureFulfillingInfo = measureFulfillingInfo;
    }

    public ContractFulfillingInfoEntity getDesignFulfillingInfo() {
        return designFulfillingInfo;
    }

    public void setDesignFulfillingInfo(ContractFulfillingInfoEntity designFulfillingInfo) {
        this.designFulfillingInfo = designFulfillingInfo;
    }
}
