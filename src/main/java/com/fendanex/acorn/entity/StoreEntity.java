/*
 * Describes a store, persisted by ORMLite in the store table and Serializable so it can be passed
 * as one value. It is filled either through setters or from a DesignerEntity, whose profile,
 * counts and ratings are copied in. Only fields carrying @DatabaseField become columns:
 * contactMobile, works, imgs and serviceOrderSummarys are not stored, so a row read back leaves
 * them null. The two tag lists are stored as serialized values in single columns.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "store")
public class StoreEntity implements Serializable {

    /**
     * The key is supplied rather than generated; the designer constructor sets it to the
     * designer's id.
     */
    @DatabaseField(columnName = "id", id = true)
    private long id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "avatar")
    private String avatar;

    /**
     * The Java name is description, but the column is desc.
     */
    @DatabaseField(columnName = "desc")
    private String description;

    /**
     * Id of the user to contact about the store, copied from the designer.
     */
    @DatabaseField(columnName = "contact_user_id")
    private long contactUserId;
    /**
     * Not a column, so it is only present on objects built in memory, such as from a designer.
     */
    private String contactMobile;
    /**
     * The designer constructor never sets version, so a store built that way has it null.
     */
    @DatabaseField(columnName = "version")
    private String version;
    @DatabaseField(columnName = "city")
    private String city;
    /**
     * Not a column; it is filled only by setWorks.
     */
    private List<CaseEntity> works;

    @DatabaseField(columnName = "rank_index")
    private double rankIndex;

    @DatabaseField(columnName = "follower_count")
    private int followerCount;

    @DatabaseField(columnName = "click_count")
    private int clickCount;

    @DatabaseField(columnName = "order_count")
    private int orderCount;

    @DatabaseField(columnName = "create_time")
    private long createTime;

    /**
     * Not set by the designer constructor, so a store built that way starts at 0.
     */
    @DatabaseField(columnName = "last_browse_case_id")
    private long lastBrowseCaseId;

    @DatabaseField(columnName = "welcomes")
    private String welcomes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** 店铺标志，即 avatar */
    public String getLogoUrl() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(long contactUserId) {
        this.contactUserId = contactUserId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<CaseEntity> getWorks() {
        return works;
    }

    public void setWorks(List<CaseEntity> works) {
        this.works = works;
    }

    public double getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(double rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastBrowseCaseId() {
        return lastBrowseCaseId;
    }

    public void setLastBrowseCaseId(long lastBrowseCaseId) {
        this.lastBrowseCaseId = lastBrowseCaseId;
    }

    public String getWelcomes() {
        return welcomes;
    }

    public void setWelcomes(String welcomes) {
        this.welcomes = welcomes;
    }

    @DatabaseField(columnName = "chat_count")
    private int chatCount;

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    @DatabaseField(columnName = "is_vip")
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getPriceSummary() {
        return priceSummary;
    }

    /**
     * Named setIsVip rather than setVip. ORMLite writes the annotated field directly, so the
     * setter name does not affect storage.
     */
    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
    }

    @DatabaseField(columnName = "is_online")
    private boolean isOnline;

    /**
     * A text column separate from price; both are copied from the designer.
     */
    @DatabaseField(columnName = "price_summary")
    private String priceSummary;

    /**
     * These three ratings are public as well as having getters and setters, so other code may
     * write them directly.
     */
    @DatabaseField(columnName = "time_rating")
    public double timeRating;

    public double getTimeRating() {
        return timeRating;
    }

    public void setTimeRating(double timeRating) {
        this.timeRating = timeRating;
    }

    @DatabaseField(columnName = "quality_rating")
    public double qualityRating;

    public double getQualityRating() {
        return qualityRating;
    }

    public void setQualityRating(double qualityRating) {
        this.qualityRating = qualityRating;
    }

    @DatabaseField(columnName = "attitude_rating")
    public double attitudeRating;

    public double getAttitudeRating() {
        return attitudeRating;
    }

    public void setAttitudeRating(double attitudeRating) {
        this.attitudeRating = attitudeRating;
    }

    /**
     * Not a column; it is loaded only through setImgs.
     */
    private List<String> imgs;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    @DatabaseField(columnName = "comment_count")
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The designer constructor does not set this, so it starts at 0.
     */
    @DatabaseField(columnName = "last_update_time")
    private long lastUpdateTime;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @DatabaseField(columnName = "skill_tag")
    private String skillTag;

    @DatabaseField(columnName = "total_rating")
    private double totalRating;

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

    public List<ServiceOrderSummaryEntity> getServiceOrderSummarys() {
        return serviceOrderSummarys;
    }

    public void setServiceOrderSummarys(List<ServiceOrderSummaryEntity> serviceOrderSummarys) {
        this.serviceOrderSummarys = serviceOrderSummarys;
    }

    /**
     * Public and without a column, so ORMLite neither stores it nor reads it back.
     */
    public List<ServiceOrderSummaryEntity> serviceOrderSummarys;

    /**
     * case count
     */
    @DatabaseField(columnName = "case_count")
    private int caseCount;

    /**
     * spark count
     */
    @DatabaseField(columnName = "spark_count")
    private int sparkCount;

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public int getSparkCount() {
        return sparkCount;
    }

    public void setSparkCount(int sparkCount) {
        this.sparkCount = sparkCount;
    }

    /**
     * DataType.SERIALIZABLE stores the whole list as one serialized value. That requires a
     * concrete Serializable type such as ArrayList rather than the List interface.
     */
    @DatabaseField(columnName = "tags_house_type", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> tagHouseType;

    /**
     * 可接受的风格
     */
    @DatabaseField(columnName = "tags_style", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> tagStyles;

    public ArrayList<String> getTagHouseType() {
        return tagHouseType;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the store. Passing null leaves the current value in place instead of clearing it.
     */
    public void setTagHouseType(List<String> tagHouseType) {
        if (tagHouseType != null) {
            this.tagHouseType = new ArrayList<String>();
            this.tagHouseType.addAll(tagHouseType);
        }
    }

    public ArrayList<String> getTagStyles() {
        return tagStyles;
    }

    /**
     * Follows the same rule as setTagHouseType: it keeps a copy, and null changes nothing.
     */
    public void setTagStyles(List<String> tagStyles) {
        if (tagStyles != null) {
            this.tagStyles = new ArrayList<String>();
            this.tagStyles.addAll(tagStyles);
        }
    }

    @DatabaseField(columnName = "price")
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The designer constructor sets this to the same designer id used for the key.
     */
    @DatabaseField(columnName = "provider_id")
    private long providerId;

    public long getProviderId() {
        return providerId;
    }

    public void setProviderId(long providerId) {
        this.providerId = providerId;
    }

    /**
     * ORMLite needs this to build instances from rows; it leaves every field at its default.
     */
    public StoreEntity() {

    }

    /**
     * Builds a store from a designer's profile. With a null designer every field keeps its default
     * of 0, false or null. Fields not assigned here, such as works, imgs, version, clickCount,
     * lastBrowseCaseId and lastUpdateTime, also keep their defaults.
     */
    public StoreEntity(DesignerEntity designer) {
        if (designer != null) {

            this.id = designer.getId();
            this.title = designer.getTitle();
            this.avatar = designer.getAvatar();
            this.description = designer.getDescription();

            this.contactUserId = designer.getContactUserId();
            this.contactMobile = designer.getContactMobile();
            this.followerCount = designer.getFollowerCount();
            // The store's order count is taken from the designer's deal count.
            this.orderCount = designer.getDealCount();
            this.createTime = designer.getCreateTime();

            this.welcomes = designer.getWelcomes();
            this.rankIndex = designer.getRankIndex();
            this.city = designer.getCity();
            this.caseCount = designer.getCaseCount();
            this.sparkCount = designer.getSparkCount();

            this.chatCount = designer.getChatCount();
            this.isVip = designer.isVip();
            this.isOnline = designer.isOnline();
            this.priceSummary = designer.getPriceSummary();
            this.timeRating = designer.getTimeRating();
            this.attitudeRating = designer.getAttitudeRating();
            this.qualityRating = designer.getQualityRating();
            this.commentCount = designer.getCommentCount();

            this.skillTag = designer.getSkillTag();

            // The designer's tag lists are copied into fresh ArrayLists rather than shared, so the
            // stored columns hold their own copies.
            this.tagHouseType = new ArrayList<String>();
            this.tagHouseType.addAll(designer.getTagHouseType());
            this.tagStyles = new ArrayList<String>();
            this.tagStyles.addAll(designer.getTagStyles());

            this.price = designer.getPrice();
            this.totalRating = designer.getTotalRating();
            // providerId repeats the designer id already used as the key.
            this.providerId = designer.getId();
        }
    }

}
