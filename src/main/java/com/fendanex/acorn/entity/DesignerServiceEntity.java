/*
 * Holds a designer's service card, filled once from a TDesignService and then read or changed
 * through public fields or their matching getters and setters. The constructor copies each scalar
 * field across but leaves recommendDcsV2 null, so the list of recommended works has to be attached
 * afterwards through setRecommendDcsV2 or the field itself. equals and hashCode look at the same
 * eleven fields, so equal entities hash alike and can sit together in hash-based collections.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.gardatra.facade.thrift.DesignerPageType;
import com.fendanex.gardatra.facade.thrift.TDesignService;

import java.util.List;

/**
 * Instances can be passed wherever an OnlineServiceAdapterEntity is expected; the fields are
 * public, so writes can bypass the setters.
 */
public class DesignerServiceEntity implements OnlineServiceAdapterEntity {

    public long                designerId;			//设计师id
    public String              designerName;		//设计师姓名
    public DesignerPageType    pageType;			//设计师所在页面类型
    public String              avatar;				//头像
    public int                 followerCount;		//关注数
    public int                 dealCount;			//成交订单数
    public String              skillTag;			//技能标签
    public double              totalRating;		//总评分
    public String              workFromDesc;		//现就职、曾就职单位简介
    public List<DesignCaseEntity> recommendDcsV2; //推荐作品
    public int                 minPrice;			//最小价格
    /**
     * Copied from the source in the constructor but left out of equals and hashCode, so two
     * entities that differ only in this id compare equal.
     */
    public long                designerUserId;

    /**
     * designService must be non-null, as every line dereferences it; reference fields such as
     * designerName and pageType end up pointing at the same objects as the source rather than at
     * copies.
     */
    public DesignerServiceEntity(TDesignService designService) {
        this.designerId     =   designService.designerId;
        this.designerName   =   designService.designerName;
        this.pageType       =   designService.pageType;
        this.avatar         =   designService.avatar;
        this.followerCount  =   designService.followerCount;
        this.dealCount      =   designService.dealCount;
        this.skillTag       =   designService.skillTag;
        this.totalRating    =   designService.totalRating;
        this.workFromDesc   =   designService.workFromDesc;
        this.minPrice       =   designService.getMinPrice();
        this.designerUserId = designService.getDesignerUserId();
    }

    public long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public DesignerPageType getPageType() {
        return pageType;
    }

    public void setPageType(DesignerPageType pageType) {
        this.pageType = pageType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public String getSkillTag() {
        return skillTag;
    }

    public void setSkillTag(String skillTag) {
        this.skillTag = skillTag;
    }

    public double getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(double totalRating) {
        this.totalRating = totalRating;
    }

    public String getWorkFromDesc() {
        return workFromDesc;
    }

    public void setWorkFromDesc(String workFromDesc) {
        this.workFromDesc = workFromDesc;
    }

    public List<DesignCaseEntity> getRecommendDcsV2() {
        return recommendDcsV2;
    }

    public void setRecommendDcsV2(List<DesignCaseEntity> recommendDcsV2) {
        this.recommendDcsV2 = recommendDcsV2;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public long getDesignerUserId() {
        return designerUserId;
    }

    public void setDesignerUserId(long designerUserId) {
        this.designerUserId = designerUserId;
    }

    // <editor-fold defaultstate="collapsed" desc="equals和hashCode">
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a subclass instance never equals a plain
        // DesignerServiceEntity, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        DesignerServiceEntity that = (DesignerServiceEntity) o;

        // Double.compare treats two NaN ratings as equal and 0.0 and -0.0 as different, which
        // matches the doubleToLongBits step in hashCode; each negated ternary is true when both
        // strings are null or both are equal, and pageType, an enum, is compared by identity.
        return designerId == that.designerId
                && followerCount == that.followerCount
                && dealCount == that.dealCount
                && Double.compare(that.totalRating, totalRating) == 0
                && minPrice == that.minPrice
                && !(designerName != null ? !designerName.equals(that.designerName) : that.designerName != null)
                && pageType == that.pageType
                && !(avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)
                && !(skillTag != null ? !skillTag.equals(that.skillTag) : that.skillTag != null)
                && !(workFromDesc != null ? !workFromDesc.equals(that.workFromDesc) : that.workFromDesc != null)
                && !(recommendDcsV2 != null ? !recommendDcsV2.equals(that.recommendDcsV2) : that.recommendDcsV2 != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half: an id of
        // 0x100000002 gives 1 ^ 2 = 3.
        result = (int) (designerId ^ (designerId >>> 32));
        // Each later field multiplies the running value by 31 before adding its own hash, so the
        // field order changes the result; a null reference adds 0.
        result = 31 * result + (designerName != null ? designerName.hashCode() : 0);
        result = 31 * result + (pageType != null ? pageType.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + followerCount;
        result = 31 * result + dealCount;
        result = 31 * result + (skillTag != null ? skillTag.hashCode() : 0);
        // doubleToLongBits gives the raw bits of the rating, which are then folded the same way as
        // designerId, so ratings that Double.compare calls equal also hash equal.
        temp = Double.doubleToLongBits(totalRating);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (workFromDesc != null ? workFromDesc.hashCode() : 0);
        result = 31 * result + (recommendDcsV2 != null ? recommendDcsV2.hashCode() : 0);
        result = 31 * result + minPrice;
        return result;
    }

    // </editor-fold>
}
