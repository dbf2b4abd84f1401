/*
 * Copies a thrift TWorkSite into a serializable work-site entity, and builds a DesignerEntity for
 * the provider from the same data. The construction method goes through the nested enum, which
 * maps the thrift constant by name and gives each value a display label. Every field is set once
 * in the constructor and only read afterwards.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.ConstructionMethods;
import com.fendanex.gardatra.facade.thrift.TWorkSite;

import java.io.Serializable;

/**
 * A construction site of a provider (designer): where and what is built, by which service, and
 * the provider as a DesignerEntity (id, name, avatar, user id).
 */
public class WorkSiteEntity implements Serializable {

    /** How the site is contracted, with the name the pages show. */
    public enum ConstructionMethod {
        /**
         * These constant names must match the thrift ConstructionMethods names exactly, because
         * of() maps by name.
         */
        NONEINCLUSIVE("清包"), HALFINCLUSIVE("半包"), ALLINCLUSIVE("全包");

        private final String name;

        ConstructionMethod(String name) {
            this.name = name;
        }

        /**
         * Returns the display label, not Enum.name(); of() depends on name(), not on this method.
         */
        public String getName() {
            return name;
        }

        static ConstructionMethod of(ConstructionMethods method) {
            // Null stays null; a thrift constant whose name has no match here makes valueOf throw
            // IllegalArgumentException, and the whole site conversion fails.
            return method == null ? null : valueOf(method.name());
        }
    }

    private int workSiteNo;
    private String estateName;
    private String roomType;
    private String area;
    private String startTime;
    private String endTime;
    private String desc;
    private String address;
    private String providerName;
    /**
     * The same user id also becomes the designer's contact user id.
     */
    private long userId;
    private long serviceId;
    private int cityId;
    /**
     * Latitude and longitude as the server sends them; WorkSiteGroupEntity takes a group's
     * position from its first site.
     */
    private double lat;
    private double lng;
    private double budget;
    private String distance;
    /**
     * Null when the thrift site has no construction method.
     */
    private ConstructionMethod constructionMethods;
    private DesignerEntity designerEntity;

    public WorkSiteEntity(TWorkSite site) {
        this.workSiteNo = site.getWorkSiteNo();
        this.estateName = site.getEstateName();
        this.roomType = site.getRoomType();
        this.area = site.getArea();
        this.startTime = site.getStartTime();
        this.endTime = site.getEndTime();
        this.desc = site.getDesc();
        this.address = site.getAddress();
        this.providerName = site.getProviderName();
        this.userId = site.getUserId();
        this.serviceId = site.getServiceId();
        this.cityId = site.getCityId();
        this.lat = site.getLat();
        this.lng = site.getLng();
        this.budget = site.getBudget();
        this.distance = site.getDistance();
        this.constructionMethods = ConstructionMethod.of(site.getConstructionMethods());
        // The designer is assembled from site fields rather than received as an object: its id
        // comes from the designer id, its title repeats providerName, and its contact user id
        // repeats userId.
        this.designerEntity = new DesignerEntity();
        designerEntity.setId(site.getDesignerId());
        designerEntity.setTitle(site.getProviderName());
        designerEntity.setAvatar(site.getAvatar());
        designerEntity.setContactUserId(site.getUserId());
    }

    public int getWorkSiteNo() {
        return workSiteNo;
    }

    public String getEstateName() {
        return estateName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getArea() {
        return area;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getAddress() {
        return address;
    }

    public String getProviderName() {
        return providerName;
    }

    /** The provider's user id. */
    public long getUserID() {
        return userId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public int getCityId() {
        return cityId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getBudget() {
        return budget;
    }

    /** From the position the sites were asked around ("850m", "3.2km"); null when not asked so. */
    public String getDistance() {
        return distance;
    }

    public ConstructionMethod getConstructionMethods() {
        return constructionMethods;
    }

    public DesignerEntity getDesignerEntity() {
        return designerEntity;
    }
}
