/*
 * Turns a thrift TPaymentOrder into a serializable order object for display. Most fields are
 * copied one to one, the amount is scaled down by 100, and the buyer, seller and comment are
 * wrapped in their own entity types. While copying, it reads the logged-in user from UserSession
 * to decide whose avatar and phone belong to the other party. A second constructor runs the first
 * and then attaches complaint details. No constructor sets the fields from wnOnlineDesignStatus
 * down to couldComplain; callers fill them through setters after construction.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSalePackageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.PaymentOrderOp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TApplyRefundStatus;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.thrift.TServiseCaseComplainInfo;
import com.fendanex.acorn.thrift.TServiseCaseType;
import com.fendanex.acorn.thrift.TSettlementBizState;
import com.fendanex.acorn.thrift.TWnOnlineDesignStatus;
import com.fendanex.acorn.util.NumberUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PaymentOrderEntity implements Serializable {
    private String orderNo; // 订单编号
    private long createTime;// 创建时间
    /**
     * The constructor sets this to the thrift amount divided by 100, so a wire value of 12345 is
     * stored as 123.45; setAmount stores its argument without scaling.
     */
    private double amount;// 真实支付金额
    private String tradeUrl;// 交易界面链接
    private SaleUnitType saleUnitType;// 交易类型
    private String saleUnitName; // 交易项目名称
    private String feeTitle; // 支付款项名称
    private TPaymentStatus status;// 支付状态
    /**
     * The constructor fills this from whichever party is not the logged-in buyer, and only when
     * both buyer and seller are present; otherwise it stays null.
     */
    private String avatar;// 对方头像
    private long saleUnitId; // 交易单元编号
    private String sessionSid;
    /**
     * Paired with avatar: taken from the same party's mobile, under the same rule and in the same
     * step.
     */
    private String phone;
    private String memo; // 说明(如备注信息)
    private String contactName; // 订单联系人
    private String contactMobile; // 订单联系人电话
    private String complexName; // 订单装修地址 小区
    private String serviceAddress;// 订单装饰地址 号
    private String area; // 订单装饰地址 栋数 房间号
    /**
     * Copied straight from the thrift order; the getter and setter pass the same map reference
     * through.
     */
    private Map<PaymentOrderOp, Boolean> opControl;// 操作控制
    private UserEntity buyer; // 买家
    private UserEntity seller; // 卖家
    private TSettlementBizState settlementState; // 结算状态
    private PaymentOrderCommentEntity paymentOrderComment; // 评价内容
    /**
     * Written only by the two-argument constructor or its setter; it is separate from complainInfo
     * below, which no constructor fills.
     */
    private ServiceCaseComplainInfoEntity serviceCaseComplainInfoEntity;// 投诉详情
    private long serviceCaseId;//服务案例id
    private FPaymentMethod paymentMethod;//支付方式
    private TApplyRefundStatus applyRefundStatus;//申请退款状态
    /**
     * Neither thrift constructor touches this field or the ones after it, so they keep their
     * defaults (null, 0, false) until a setter runs.
     */
    private TWnOnlineDesignStatus wnOnlineDesignStatus;//在线设计订单状态
    private long dcId;//在线设计dcId
    private RequireStatusFlowResultEntity requireStatusFlowResult;//状态流
    private boolean hasHomeRequire;//是否有家创建
    private long homeRequireId;//家id
    private TServiseCaseType serviseCaseType;//服务案例类型
    private ServiceCaseSalePackageEntity salePackage;//在线搭配订单的产品包列表
    private List<ServiceCaseSaleCategoryEntity> saleCategoryList;//在线搭配订单的品类列表
    private SaleConsultEntity saleConsult;//在线搭配订单的咨询
    private ServiceCaseComplainInfoEntity complainInfo;//投诉
    private boolean couldComplain;//是否可以投诉

    /**
     * Leaves every field at its default, for callers that build the object entirely through
     * setters.
     */
    public PaymentOrderEntity() {
    }

    /**
     * A null data leaves all fields at their defaults instead of throwing; a non-null one is
     * copied field by field.
     */
    public PaymentOrderEntity(TPaymentOrder data) {
        if (data != null) {
            this.orderNo = data.getOrderNo();
            this.createTime = data.getCreateTime();
            // Divides the thrift amount by 100 through NumberUtils and then narrows the result to
            // double, e.g. 2599 becomes 25.99.
            this.amount = NumberUtils.divide(data.getAmount(), 100.0).doubleValue();
            this.tradeUrl = data.getTradeUrl();
            this.saleUnitType = data.getSaleUnitType();
            this.saleUnitName = data.getSaleUnitName();
            this.feeTitle = data.getFeeTitle();
            this.status = data.getStatus();
            this.saleUnitId = data.getSaleUnitId();
            this.sessionSid = data.getSessionSid();
            this.memo = data.getMemo();
            this.contactName = data.getContactName();
            this.contactMobile = data.getContactMobile();
            this.complexName = data.getComplexName();
            this.serviceAddress = data.getServiseAddress();
            this.area = data.getArea();
            this.opControl = data.getOpControl();

            // A missing buyer or seller leaves the matching field null rather than holding an
            // empty UserEntity.
            if (data.getBuyer() != null)
                this.buyer = new UserEntity(data.getBuyer());

            if (data.getSeller() != null)
                this.seller = new UserEntity(data.getSeller());

            // 显示对方的头像和电话
            if (data.getBuyer() != null && data.getSeller() != null) {
                // Compares the session user's id with the buyer's id. On a match the seller's
                // avatar and mobile are shown; any other user, including the seller, gets the
                // buyer's. E.g. session user 7, buyer 7 and seller 12 show seller 12's details.
                // This step needs a user in UserSession, because getUser() is dereferenced with no
                // check.
                if (UserSession.getInstance().getUser().getUserId() == data.getBuyer().getId()) {
                    this.avatar = data.getSeller().getAvatar();
                    this.phone = data.getSeller().getMobile();
                } else {
                    this.avatar = data.getBuyer().getAvatar();
                    this.phone = data.getBuyer().getMobile();
                }
            }
            // The remaining thrift values are copied as they are; the comment is wrapped only when
            // present, so paymentOrderComment can be null.
            this.settlementState = data.getSettlementState();
            if (data.getPaymentOrderComment() != null)
                this.paymentOrderComment = new PaymentOrderCommentEntity(data.getPaymentOrderComment());
            this.serviceCaseId = data.getServiseCaseId();
            this.paymentMethod=data.getPaymentMethod();
            this.applyRefundStatus=data.getApplyRefundStatus();


        }
    }

    /**
     * Runs the single-argument constructor first, then wraps info into
     * serviceCaseComplainInfoEntity when info is non-null. This happens even if data was null,
     * which gives an object holding only complaint details.
     */
    public PaymentOrderEntity(TPaymentOrder data,TServiseCaseComplainInfo info) {
        this(data);
        if (info != null) {
            this.serviceCaseComplainInfoEntity = new ServiceCaseComplainInfoEntity(info);
        }
    }


    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTradeUrl() {
        return this.tradeUrl;
    }

    public void setTradeUrl(String tradeUrl) {
        this.tradeUrl = tradeUrl;
    }

    public SaleUnitType getSaleUnitType() {
        return this.saleUnitType;
    }

    public void setSaleUnitType(SaleUnitType saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    public String getSaleUnitName() {
        return this.saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public String getFeeTitle() {
        return this.feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
    }

    public TPaymentStatus getStatus() {
        return this.status;
    }

    public void setStatus(TPaymentStatus status) {
        this.status = status;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getSaleUnitId() {
        return this.saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public String getSessionSid() {
        return this.sessionSid;
    }

    public void setSessionSid(String sessionSid) {
        this.sessionSid = sessionSid;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getContactName() {
        return this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return this.contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getComplexName() {
        return this.complexName;
    }

    public void setComplexName(String complexName) {
        this.complexName = complexName;
    }

    public String getServiceAddress() {
        return this.serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Map<PaymentOrderOp, Boolean> getOpControl() {
        return this.opControl;
    }

    public void setOpControl(Map<PaymentOrderOp, Boolean> opControl) {
        this.opControl = opControl;
    }

    public UserEntity getBuyer() {
        return this.buyer;
    }

    public void setBuyer(UserEntity buyer) {
        this.buyer = buyer;
    }

    public UserEntity getSeller() {
        return this.seller;
    }

    public void setSeller(UserEntity seller) {
        this.seller = seller;
    }

    public TSettlementBizState getSettlementState() {
        return this.settlementState;
    }

    public void setSettlementState(TSettlementBizState settlementState) {
        this.settlementState = settlementState;
    }

    public PaymentOrderCommentEntity getPaymentOrderComment() {
        return this.paymentOrderComment;
    }

    public void setPaymentOrderComment(PaymentOrderCommentEntity paymentOrderComment) {
        this.paymentOrderComment = paymentOrderComment;
    }

    /**
     * Returns the complaint attached by the two-argument constructor, not the value held in
     * complainInfo.
     */
    public ServiceCaseComplainInfoEntity getServiceCaseComplainInfoEntity() {
        return serviceCaseComplainInfoEntity;
    }

    public void setServiceCaseComplainInfoEntity(ServiceCaseComplainInfoEntity serviceCaseComplainInfoEntity) {
        this.serviceCaseComplainInfoEntity = serviceCaseComplainInfoEntity;
    }

    public long getServiceCaseId() {
        return serviceCaseId;
    }

    public void setServiceCaseId(long serviceCaseId) {
        this.serviceCaseId = serviceCaseId;
    }

    public FPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(FPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public TWnOnlineDesignStatus getWnOnlineDesignStatus() {
        return wnOnlineDesignStatus;
    }

    public void setWnOnlineDesignStatus(TWnOnlineDesignStatus wnOnlineDesignStatus) {
        this.wnOnlineDesignStatus = wnOnlineDesignStatus;
    }

    public long getDcId() {
        return dcId;
    }

    public void setDcId(long dcId) {
        this.dcId = dcId;
    }

    public RequireStatusFlowResultEntity getRequireStatusFlowResult() {
        return requireStatusFlowResult;
    }

    public void setRequireStatusFlowResult(RequireStatusFlowResultEntity requireStatusFlowResult) {
        this.requireStatusFlowResult = requireStatusFlowResult;
    }

    public TApplyRefundStatus getApplyRefundStatus() {
        return applyRefundStatus;
    }

    public void setApplyRefundStatus(TApplyRefundStatus applyRefundStatus) {
        this.applyRefundStatus = applyRefundStatus;
    }


    /**
     * This accessor pair uses the serviceCaseType spelling while the backing field is
     * serviseCaseType; no constructor sets the field, so it stays null until setServiceCaseType
     * runs.
     */
    public TServiseCaseType getServiceCaseType() {
        return serviseCaseType;
    }

    public void setServiceCaseType(TServiseCaseType serviceCaseType) {
        this.serviseCaseType = serviceCaseType;
    }

    /**
     * hasHomeRequire and homeRequireId are set separately by callers; the class does not link the
     * two.
     */
    public boolean isHasHomeRequire() {
        return hasHomeRequire;
    }

    public void setHasHomeRequire(boolean hasHomeRequire) {
        this.hasHomeRequire = hasHomeRequire;
    }

    public long getHomeRequireId() {
        return homeRequireId;
    }

    public void setHomeRequireId(long homeRequireId) {
        this.homeRequireId = homeRequireId;
    }

    public ServiceCaseSalePackageEntity getSalePackage() {
        return salePackage;
    }

    public void setSalePackage(ServiceCaseSalePackageEntity salePackage) {
        this.salePackage = salePackage;
    }

    /**
     * Returned as stored, so it is null until setSaleCategoryList is called.
     */
    public List<ServiceCaseSaleCategoryEntity> getSaleCategoryList() {
        return saleCategoryList;
    }

    public void setSaleCategoryList(List<ServiceCaseSaleCategoryEntity> saleCategoryList) {
        this.saleCategoryList = saleCategoryList;
    }

    public SaleConsultEntity getSaleConsult() {
        return saleConsult;
    }

    public void setSaleConsult(SaleConsultEntity saleConsult) {
        this.saleConsult = saleConsult;
    }

    /**
     * Separate from serviceCaseComplainInfoEntity; only setComplainInfo writes this field.
     */
    public ServiceCaseComplainInfoEntity getComplainInfo() {
        return complainInfo;
    }

    public void setComplainInfo(ServiceCaseComplainInfoEntity complainInfo) {
        this.complainInfo = complainInfo;
    }

    /**
     * Stays false until setCouldComplain is called, since no constructor derives it from the
     * thrift order.
     */
    public boolean isCouldComplain() {
        return couldComplain;
    }

    public void setCouldComplain(boolean couldComplain) {
        this.couldComplain = couldComplain;
    }
}
