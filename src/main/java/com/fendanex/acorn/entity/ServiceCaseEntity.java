/*
 * Holds one service case as a serializable, mutable bean. It is filled either field by field
 * through setters after the no-argument constructor, or in one step from a Thrift TServiseCase.
 * The Thrift constructor copies scalars and enums straight across and wraps nested Thrift objects
 * in their entity types. It hands list conversions to EntityConverter and resolves style ids into
 * style entities by looking them up in CategoryStyleCache. The derived fields styles, finalStyles
 * and houseTypeEntity are computed only in that constructor; the setters store what they are given
 * and never keep an id list and its resolved form in step.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.order.RequireStatusFlowResultEntity;
import com.fendanex.acorn.entity.service.mini.FWnXRequireItemEntity;
import com.fendanex.acorn.entity.service.mini.TWnXdesignProgrammeEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSalePackageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.thrift.FWnXRequireItem;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TServiseCaseStatus;
import com.fendanex.acorn.thrift.TServiseCaseType;
import com.fendanex.acorn.thrift.TWnOnlineDesignStatus;
import com.fendanex.acorn.thrift.TWnXDesignStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:服务案例实体类,用于封装服务案例对象
 */
public class ServiceCaseEntity implements Serializable {

    // 主键id
    private long id;
    // 区域
    private String area;
    // 城市id
    private long cityId;
    // 房屋类型
    private THouseType houseType;
    // 房屋类型实体类
    private HouseTypeEntity houseTypeEntity;
    // 房屋面积
    private int size;
    // 案例风格id列表
    private List<Long> styleIds;
    // 预算
    private int budget;
    // 售卖单元id
    private long saleUnitId;
    // 售卖单元名称
    private String saleUnitName;
    // 卖家用户id
    private long sellerUserId;
    // 创建时间
    private long createTime;
    // 性别
    private int sex;
    // 联系人名字
    private String contactorName;
    // 总花费
    private int totalAmount;
    // 是否可以投诉
    private boolean couldComplain;
    // 用户头像
    private String userLogo;
    // 电话
    private String mobile;
    // 支付单
    private List<PaymentOrderEntity> paymentOrders;
    // 用户对象
    private UserEntity user;
    // 最终面积
    private int finalSize;
    // 最终风格
    private List<Long> finalStyleIds;
    // 总设计费用
    private int totalDesignAmount;
    // 售卖单元类型
    private SaleUnitType mSaleUnitType;
    // 房屋类型描述
    private String mHouseTypeDescription;
    // 服务案例投诉信息
    private ServiceCaseComplainInfoEntity serviceCaseComplainInfo;
    // 服务案例状态
    private TServiseCaseStatus tServiseCaseStatus;
    // 案例风格列表
    private List<CategoryStyleEntity> styles;
    // 最终风格列表
    private List<CategoryStyleEntity> finalStyles;
    // 委你选产品需求列表
    private List<FWnXRequireItemEntity> wnXrequireItems;
    // 委你选需求户型图
    private List<String> wnXrequireHouseImages;
    // 委你选设计方案列表
    private List<TWnXdesignProgrammeEntity> tWnXdesignProgrammes;
    // 委你选状态
    private TWnXDesignStatus wnXDesignStatus;
    // 用户email
    private String userEmail;
    // 查询委你选设计方案列表的url
    private String queryWnXdesignProgrammeUrl;
    // 委你选设计方案的详情url
    private String wnXdesignDetailUrl;
    // 委你选订单详情url
    private String wnXdesignOrderDetailUrl;
    // 委你选需求单页面url
    private String wnXdesignOrderRequireForm2Url;
    // 在线设计状态
    private TWnOnlineDesignStatus wnOnlineDesignStatus;
    //服务的工长的id
    private long dcId;
    // 需求状态流转结果
    private RequireStatusFlowResultEntity requireStatusFlowResult;
    // 图纸数量描述
    private String drawingCountDesc;
    // 服务类型
    private TServiseCaseType type;
    // 是否有家庭需求
    private boolean hasHomeRequire;
    // 家庭需求id
    private long homeRequireId;
    // 销售套餐
    private ServiceCaseSalePackageEntity salePackage;
    // 销售品类列表
    private List<ServiceCaseSaleCategoryEntity> saleCategoryList;

    /**
     * Public, so callers may read or replace it directly as well as through getSaleConsult and
     * setSaleConsult; the Thrift constructor always assigns it a newly built SaleConsultEntity.
     */
    public SaleConsultEntity saleConsult;

    /**
     * Leaves every field, including all lists, at its Java default of 0, false or null; callers
     * fill it through the setters.
     */
    public ServiceCaseEntity() {
    }

    /**
     * Function:根据Thrift对象构造服务案例实体
     *
     * @param tsc RPC获取到的服务案例对象
     */
    public ServiceCaseEntity(TServiseCase tsc) {

        // A null argument gives the same all-default object as the no-argument constructor, with
        // no exception.
        if (tsc != null) {
            id = tsc.getId();
            area = tsc.getArea();
            cityId = tsc.getCityId();

            // houseType is copied even when null, but houseTypeEntity is built only for a non-null
            // value, so after this constructor houseTypeEntity is null exactly when houseType is.
            houseType = tsc.getHouseType();
            if (tsc.getHouseType() != null) {
                houseTypeEntity = new HouseTypeEntity(tsc.getHouseType());
            }
            size = tsc.getSize();
            // The id lists are stored as the Thrift getters return them, with no copy made here,
            // while styles and finalStyles below are new lists.
            styleIds = tsc.getStyleIds();
            budget = tsc.getBudget();
            saleUnitId = tsc.getSaleUnitId();
            saleUnitName = tsc.getSaleUnitName();
            sellerUserId = tsc.getSellerUserId();
            createTime = tsc.getCreateTime();
            sex = tsc.getSex();
            contactorName = tsc.getContactorName();
            couldComplain = tsc.isCouldComplain();
            totalAmount = tsc.getTotalAmount();
            userLogo = tsc.getUserLogo();
            mobile = tsc.getMobile();
            // Conversion of nested lists is left to EntityConverter; the Thrift value is passed as
            // is, with no null check in this constructor.
            paymentOrders = EntityConverter.PaymentOrder2Entity(tsc.getPaymentOrders());
            // Unlike houseTypeEntity and serviceCaseComplainInfo, user is constructed whatever
            // getUser returns, so it is never null once this constructor returns.
            user = new UserEntity(tsc.getUser());
            finalSize = tsc.getFinalSize();
            finalStyleIds = tsc.getFinalStyleIds();
            totalDesignAmount = tsc.getTotalDesignAmount();
            mSaleUnitType = tsc.getSaleUnitType();
            mHouseTypeDescription = tsc.getHouseTypeDescription();
            // The complaint info is wrapped only when present; otherwise serviceCaseComplainInfo
            // stays null.
            if (tsc.getTServiseCaseComplainInfo() != null) {
                serviceCaseComplainInfo = new ServiceCaseComplainInfoEntity(tsc.getTServiseCaseComplainInfo());
            }
            tServiseCaseStatus = tsc.getTServiseCaseStatus();

            // Resolves each style id to a cached style entity. Ids are taken in list order and
            // each is matched by a linear scan of the cache. The first matching entry is added,
            // ids with no match are dropped, and repeated ids are added again. For example, ids
            // [3, 9, 3] against a cache holding ids 3 and 5 give two entries for style 3 and none
            // for 9. A null id list leaves styles null rather than empty.
            if (tsc.getStyleIds() != null) {
                // Fetched once per list rather than once per id; the lookup still costs ids times
                // cache size comparisons.
                List<CategoryStyleEntity> styleList = CategoryStyleCache.getAll();
                List<CategoryStyleEntity> styles = new ArrayList<CategoryStyleEntity>();
                for (int i = 0; i < tsc.getStyleIds().size(); i++) {
                    // Each element must be non-null, because it is unboxed by longValue() in the
                    // comparison below.
                    Long style = tsc.getStyleIds().get(i);

                    for (int j = 0; j < styleList.size(); j++) {
                        if (style.longValue() == styleList.get(j).getId()) {
                            // The clone() of the matched entry is stored instead of the instance
                            // returned by getAll.
                            styles.add(styleList.get(j).clone());
                            // Stopping at the first match means a cache holding the same id twice
                            // still adds only one entry per requested id.
                            break;
                        }
                    }
                }
                // styles is assigned only on this path; when getStyleIds() is null the field keeps
                // its default null.
                this.styles = styles;
            }

            // Same lookup as for styles, applied to the final style ids: order follows
            // finalStyleIds, unknown ids are skipped, duplicates repeat, and a null list leaves
            // finalStyles null.
            if (tsc.getFinalStyleIds() != null) {
                List<CategoryStyleEntity> styleList = CategoryStyleCache.getAll();
                List<CategoryStyleEntity> finalStyles = new ArrayList<CategoryStyleEntity>();
                for (int i = 0; i < tsc.getFinalStyleIds().size(); i++) {
                    Long finalStyle = tsc.getFinalStyleIds().get(i);

                    for (int j = 0; j < styleList.size(); j++) {
                        if (finalStyle.longValue() == styleList.get(j).getId()) {
                            finalStyles.add(styleList.get(j).clone());
                            break;
                        }
                    }
                }

                this.finalStyles = finalStyles;
            }

            List<FWnXRequireItem> requireItems = tsc.getWnXrequireItems();
            // A null or empty requirement list leaves wnXrequireItems null, so callers see null
            // rather than an empty list in both cases.
            if (requireItems != null && !requireItems.isEmpty()) {
                // The converter's output is copied into a fresh ArrayList owned by this entity.
                this.wnXrequireItems = new ArrayList<FWnXRequireItemEntity>();
                this.wnXrequireItems.addAll(EntityConverter.FWnXRequireItem2Entity(requireItems));
            }

            List<String> requireHouseImages = tsc.getWnXrequireHouseImages();
            // Same null-or-empty rule as the requirement items. The image strings are copied into
            // a new list, so later changes to the Thrift object's list do not show up here.
            if (requireHouseImages != null && !requireHouseImages.isEmpty()) {
                this.wnXrequireHouseImages = new ArrayList<String>();
                this.wnXrequireHouseImages.addAll(requireHouseImages);
            }

            // Design programmes, unlike the requirement items, go to the converter with no empty
            // check, so what an empty or null input yields is decided by EntityConverter.
            this.tWnXdesignProgrammes = EntityConverter.TWnXdesignProgramme2Entity(tsc.getWnXdesignProgrammes());
            this.wnXDesignStatus = tsc.getWnXDesignStatus();
            this.userEmail = tsc.getUserEmail();
            this.queryWnXdesignProgrammeUrl = tsc.getQueryWnXdesignProgrammeUrl();
            this.wnXdesignDetailUrl = tsc.getWnXdesignDetailUrl();
            this.wnXdesignOrderDetailUrl = tsc.getWnXdesignOrderDetailUrl();
            this.wnXdesignOrderRequireForm2Url = tsc.getWnXdesignOrderRequireForm2Url();
            this.wnOnlineDesignStatus = tsc.getWnOnlineDesignStatus();
            this.dcId = tsc.getDcId();
            // Built unconditionally, like salePackage and saleConsult below, so these fields are
            // never null once the constructor returns.
            this.requireStatusFlowResult = new RequireStatusFlowResultEntity(tsc.getRequireStatusFlowResult());
            this.drawingCountDesc = tsc.getDrawingCountDesc();
            this.type = tsc.getType();
            this.hasHomeRequire = tsc.isHasHomeRequire();
            this.homeRequireId = tsc.getHomeRequireId();
            this.salePackage = new ServiceCaseSalePackageEntity(tsc.getSalePackage());
            // The sale category list follows the same converter path as paymentOrders and design
            // programmes, with the raw Thrift list passed in.
            this.saleCategoryList = EntityConverter.TServiseCaseSaleCategory2Entity(tsc.getSaleCategoryList());
            this.saleConsult = new SaleConsultEntity(tsc.getFSaleConsult());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }


    public THouseType getHouseType() {
        // Reads only houseType; it does not look at houseTypeEntity.
        return houseType;
    }

    /**
     * houseTypeEntity is not rebuilt here, so the two fields can diverge after this call.
     */
    public void setHouseType(THouseType houseType) {
        this.houseType = houseType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Long> getStyleIds() {
        // Returns the stored list itself; changing it does not update styles.
        return styleIds;
    }

    /**
     * Stores the list only; styles is not recomputed and may no longer match these ids.
     */
    public void setStyleIds(List<Long> styleIds) {
        this.styleIds = styleIds;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public String getSaleUnitName() {
        return saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public long getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(long sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<PaymentOrderEntity> getPaymentOrders() {
        return paymentOrders;
    }

    public void setPaymentOrders(List<PaymentOrderEntity> paymentOrders) {
        this.paymentOrders = paymentOrders;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public ServiceCaseComplainInfoEntity getServiceCaseComplainInfo() {
        return serviceCaseComplainInfo;
    }

    public void setServiceCaseComplainInfo(ServiceCaseComplainInfoEntity serviceCaseComplainInfo) {
        this.serviceCaseComplainInfo = serviceCaseComplainInfo;
    }

    public int getTotalDesignAmount() {
        return totalDesignAmount;
    }

    public void setTotalDesignAmount(int totalDesignAmount) {
        this.totalDesignAmount = totalDesignAmount;
    }

    public List<Long> getFinalStyleIds() {
        return finalStyleIds;
    }

    /**
     * Stores the list only; finalStyles is not recomputed from it.
     */
    public void setFinalStyleIds(List<Long> finalStyleIds) {
        this.finalStyleIds = finalStyleIds;
    }

    public int getFinalSize() {
        return finalSize;
    }

    public void setFinalSize(int finalSize) {
        this.finalSize = finalSize;
    }

    public TServiseCaseStatus gettServiseCaseStatus() {
        return tServiseCaseStatus;
    }

    public void settServiseCaseStatus(TServiseCaseStatus tServiseCaseStatus) {
        this.tServiseCaseStatus = tServiseCaseStatus;
    }

    public List<CategoryStyleEntity> getStyles() {
        return styles;
    }

    /**
     * Replaces the resolved list without touching styleIds.
     */
    public void setStyles(List<CategoryStyleEntity> styles) {
        this.styles = styles;
    }

    public List<CategoryStyleEntity> getFinalStyles() {
        return finalStyles;
    }

    /**
     * Replaces the resolved final list without touching finalStyleIds.
     */
    public void setFinalStyles(List<CategoryStyleEntity> finalStyles) {
        this.finalStyles = finalStyles;
    }

    public HouseTypeEntity getHouseTypeEntity() {
        return houseTypeEntity;
    }

    public void setHouseTypeEntity(HouseTypeEntity houseTypeEntity) {
        this.houseTypeEntity = houseTypeEntity;
    }

    public SaleUnitType getmSaleUnitType() {
        return mSaleUnitType;
    }

    public void setmSaleUnitType(SaleUnitType mSaleUnitType) {
        this.mSaleUnitType = mSaleUnitType;
    }

    public String getmHouseTypeDescription() {
        return mHouseTypeDescription;
    }

    public void setmHouseTypeDescription(String mHouseTypeDescription) {
        this.mHouseTypeDescription = mHouseTypeDescription;
    }

    public List<FWnXRequireItemEntity> getWnXrequireItems() {
        return wnXrequireItems;
    }

    public void setWnXrequireItems(List<FWnXRequireItemEntity> wnXrequireItems) {
        this.wnXrequireItems = wnXrequireItems;
    }

    public List<String> getWnXrequireHouseImages() {
        return wnXrequireHouseImages;
    }

    public void setWnXrequireHouseImages(List<String> wnXrequireHouseImages) {
        this.wnXrequireHouseImages = wnXrequireHouseImages;
    }

    /**
     * Reads the same field as gettWnXdesignProgrammes; either getter returns the one list.
     */
    public List<TWnXdesignProgrammeEntity> gettWnXdesignProgramme() {
        return tWnXdesignProgrammes;
    }

    /**
     * Writes the same field as settWnXdesignProgrammes, so a call to either setter replaces what
     * both getters return.
     */
    public void settWnXdesignProgramme(List<TWnXdesignProgrammeEntity> tWnXdesignProgrammes) {
        this.tWnXdesignProgrammes = tWnXdesignProgrammes;
    }

    public TWnXDesignStatus getWnXDesignStatus() {
        return wnXDesignStatus;
    }

    public void setWnXDesignStatus(TWnXDesignStatus wnXDesignStatus) {
        this.wnXDesignStatus = wnXDesignStatus;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getQueryWnXdesignProgrammeUrl() {
        return queryWnXdesignProgrammeUrl;
    }

    public void setQueryWnXdesignProgrammeUrl(String queryWnXdesignProgrammeUrl) {
        this.queryWnXdesignProgrammeUrl = queryWnXdesignProgrammeUrl;
    }

    /**
     * Same list as gettWnXdesignProgramme.
     */
    public List<TWnXdesignProgrammeEntity> gettWnXdesignProgrammes() {
        return tWnXdesignProgrammes;
    }

    public void settWnXdesignProgrammes(List<TWnXdesignProgrammeEntity> tWnXdesignProgrammes) {
        this.tWnXdesignProgrammes = tWnXdesignProgrammes;
    }

    public String getWnXdesignDetailUrl() {
        return wnXdesignDetailUrl;
    }

    public void setWnXdesignDetailUrl(String wnXdesignDetailUrl) {
        this.wnXdesignDetailUrl = wnXdesignDetailUrl;
    }

    public String getWnXdesignOrderDetailUrl() {
        return wnXdesignOrderDetailUrl;
    }

    public void setWnXdesignOrderDetailUrl(String wnXdesignOrderDetailUrl) {
        this.wnXdesignOrderDetailUrl = wnXdesignOrderDetailUrl;
    }

    public String getWnXdesignOrderRequireForm2Url() {
        return wnXdesignOrderRequireForm2Url;
    }

    public void setWnXdesignOrderRequireForm2Url(String wnXdesignOrderRequireForm2Url) {
        this.wnXdesignOrderRequireForm2Url = wnXdesignOrderRequireForm2Url;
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

    public String getDrawingCountDesc() {
        return drawingCountDesc;
    }

    public void setDrawingCountDesc(String drawingCountDesc) {
        this.drawingCountDesc = drawingCountDesc;
    }

    public TServiseCaseType getType() {
        return type;
    }

    public void setType(TServiseCaseType type) {
        this.type = type;
    }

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

    public List<ServiceCaseSaleCategoryEntity> getSaleCategoryList() {
        return saleCategoryList;
    }

    public void setSaleCategoryList(List<ServiceCaseSaleCategoryEntity> saleCategoryList) {
        this.saleCategoryList = saleCategoryList;
    }

    /**
     * Returns the same object held in the public saleConsult field.
     */
    public SaleConsultEntity getSaleConsult() {
        return saleConsult;
    }

    public void setSaleConsult(SaleConsultEntity saleConsult) {
        this.saleConsult = saleConsult;
    }

    public String getContactorName() {
        return contactorName;
    }

    public void setContactorName(String contactorName) {
        this.contactorName = contactorName;
    }

    public boolean isCouldComplain() {
        return couldComplain;
    }

    public void setCouldComplain(boolean couldComplain) {
        this.couldComplain = couldComplain;
    }
}
