/*
 * Builds a serializable view of a construction service from a Thrift TConstructionService, copying
 * its ids, ratings, counts and text fields and turning the numeric city id into a city name
 * through the shared CityCacheKeys singleton. The constructor does not fill the designer
 * reference, so it stays null until a caller attaches one with setDesigner. The remaining state is
 * plain fields read and replaced through getter and setter pairs.
 */
package com.fendanex.acorn.entity.construction;

import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.gardatra.facade.thrift.TConstructionService;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be stored or sent whole; the DesignerEntity held in
 * designer is part of that graph.
 */
public class ConstructionServiceEntity implements Serializable {

    private long serviceId;
    private long designerId;
    private int cityId;
    /**
     * Display name derived from cityId when the object is built; it is the empty string when the
     * city cache has no entry for that id.
     */
    private String city;
    private double totalRating;
    private double timeRating;
    private double qualityRating;
    private double attitudeRating;
    private long lastUpdateTime;
    private int commentCount;
    private int workSiteBuildCount;
    private String desc;
    private long userId;
    private String coverImg;
    private String version;
    private String priceSummary;
    private String avatar;
    public String providerName;
    /**
     * Not set by the constructor; callers attach it afterwards.
     */
    private DesignerEntity designer;

    /**
     * The service argument must not be null, since every field is read from it without a check.
     */
    public ConstructionServiceEntity(TConstructionService service) {
        this.serviceId = service.getServiceId();
        this.designerId = service.getDesignerId();
        this.cityId = service.getCityId();
        // The lookup happens once, here, so city reflects the cache at construction time; for
        // example a cityId of 5 missing from the cache gives city "" even if it is cached later.
        CityEntity cityEntity = CityCacheKeys.getInstance().getItemById(service.getCityId());
        // Falling back to an empty string keeps city non-null for a missing cache entry.
        if (cityEntity == null) {
            city = "";
        } else {
            city = cityEntity.getName();
        }
        this.totalRating = service.getTotalRating();
        this.timeRating = service.getTimeRating();
        this.attitudeRating = service.getAttitudeRating();
        this.lastUpdateTime = service.getLastUpdateTime();
        this.commentCount = service.getCommentCount();
        this.workSiteBuildCount = service.getWorkSiteBuildCount();
        this.desc = service.getDesc();
        this.userId = service.getUserId();
        this.coverImg = service.getCoverImg();
        this.version = service.getVersion();
        this.priceSummary = service.getPriceSummary();
        this.avatar = service.getAvatar();
        this.providerName = service.getProviderName();
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Changing cityId does not refresh city; call setCity as well to keep the two consistent.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public double getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(double totalRating) {
        this.totalRating = totalRating;
    }

    public double getTimeRating() {
        return timeRating;
    }

    public void setTimeRating(double timeRating) {
        this.timeRating = timeRating;
    }

    public double getQualityRating() {
        return qualityRating;
    }

    public void setQualityRating(double qualityRating) {
        this.qualityRating = qualityRating;
    }

    public double getAttitudeRating() {
        return attitudeRating;
    }

    public void setAttitudeRating(double attitudeRating) {
        this.attitudeRating = attitudeRating;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getWorkSiteBuildCount() {
        return workSiteBuildCount;
    }

    public void setWorkSiteBuildCount(int workSiteBuildCount) {
        this.workSiteBuildCount = workSiteBuildCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Returns the name resolved at construction or the last value given to setCity, not a fresh
     * cache lookup.
     */
    public String getCity() {
        return city;
    }

    /**
     * Overrides the cached name directly, without checking it against cityId.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getPriceSummary() {
        return priceSummary;
    }

    public void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Returns null unless setDesigner has been called, because the constructor leaves this field
     * unset.
     */
    public DesignerEntity getDesigner() {
        return designer;
    }

    /**
     * Stores the given designer without checking that its id matches designerId.
     */
    public void setDesigner(DesignerEntity designer) {
        this.designer = designer;
    }
}
