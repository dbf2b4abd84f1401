/*
 * Maps a thrift designer record into an object that ORMLite stores in the "designer" table and
 * that screens read through getters. Fields marked @DatabaseField become columns. The others, such
 * as the sale scenes, contact mobile, work-site count, order summaries, images, group and works,
 * live only in memory and come back as defaults after a row is reloaded. The TDesigner constructor
 * copies values and adds a few derivations: the city name from a city cache, tag lists that are
 * never null, and enum values with fallbacks. The TVersionedDesigner constructor runs that same
 * copy and then adds the version. The no-argument constructor is the one ORMLite uses when it
 * loads rows.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.gardatra.facade.thrift.DesignerPageType;
import com.fendanex.gardatra.facade.thrift.DesignerType;
import com.fendanex.gardatra.facade.thrift.TDesigner;
import com.fendanex.gardatra.facade.thrift.TVersionedDesigner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names here are the database schema; renaming a columnName changes what existing
 * stored rows map to.
 */
@DatabaseTable(tableName = "designer")
public class DesignerEntity implements Serializable {

    /**
     * id = true makes this column the table's identifier, which ORMLite uses for lookups and
     * updates by id.
     */
    @DatabaseField(columnName = "id", id = true)
    private long id;                //设计师编号
    @DatabaseField(columnName = "title")
    private String title;           //名称
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * Not a database column, so it is lost when the entity is read back from the table.
     */
    private List<SaleSceneEntity> mSaleSceneEntities;   //服务场景实体
    @DatabaseField(columnName = "logo_url")
    private String avatar;          //头像
    @DatabaseField(columnName = "website")
    private String website;        //网址

    @DatabaseField(columnName = "desc")
    private String description;
    @DatabaseField(columnName = "contact_user_id")
    private long contactUserId;
    /**
     * Not a database column, unlike contactUserId above; a reloaded row has a null mobile.
     */
    private String contactMobile;
    @DatabaseField(columnName = "follower_count")
    private int followerCount;
    @DatabaseField(columnName = "click_count")
    private int clickCount;
    @DatabaseField(columnName = "order_count")
    private int orderCount;
    @DatabaseField(columnName = "create_time")
    private long createTime;
    @DatabaseField(columnName = "welcomes")
    private String welcomes;//欢迎语
    @DatabaseField(columnName = "rank_index")
    private double rankIndex;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "case_count")
    private int caseCount;
    @DatabaseField(columnName = "spark_count")
    private int sparkCount; //灵感数
    @DatabaseField(columnName = "chat_count")
    private int chatCount;

    @DatabaseField(columnName = "is_vip")
    private boolean isVip;
    @DatabaseField(columnName = "is_online")
    private boolean isOnline;//设计师是否在线
    @DatabaseField(columnName = "price_summary")
    private String priceSummary;
    @DatabaseField(columnName = "time_rating")
    private double timeRating;
    @DatabaseField(columnName = "attitude_rating")
    private double attitudeRating;
    @DatabaseField(columnName = "quality_rating")
    private double qualityRating;
    @DatabaseField(columnName = "comment_count")
    private int commentCount;

    @DatabaseField(columnName = "last_update_time")
    private long lastUpdateTime;    //最后更新时间
    /**
     * Neither constructor sets this or lastUpdateTime; they are filled only through their setters.
     */
    @DatabaseField(columnName = "last_browse_case_id")
    private long lastBrowseCaseId;

    //技能标签
    @DatabaseField(columnName = "skill_tag")
    private String skillTag;
    // 房型标签
    @DatabaseField(columnName = "tags_house_type", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> tagHouseType;
    // 风格标签
    @DatabaseField(columnName = "tags_style", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> tagStyles;
    /**
     * 价格
     */
    @DatabaseField(columnName = "price")
    private String price;
    /**
     * 得分
     */
    @DatabaseField(columnName = "total_rating")
    private double totalRating;

    /**
     * 工地数
     */
    private int workSiteCount;


    /**
     * 设计师状态
     */
    @DatabaseField(columnName = "status")
    private int status;
    /**
     * 完成单数
     */
    @DatabaseField(columnName = "deal_count")
    private int dealCount;
    @DatabaseField(columnName = "goods_spark_count")
    private int goodsSparkCount;
    @DatabaseField(columnName = "goods_spark_like_count")
    private int goodsSparkLikeCount;
    @DatabaseField(columnName = "case_follower_count")
    private int caseFollowerCount;

    /**
     * 设计师类型
     */
    @DatabaseField(columnName = "designer_type")
    private int designerType;

    /**
     * 设计师页面类型
     */
    @DatabaseField(columnName = "page_type")
    private int pageType;

    /**
     * Set only by the TVersionedDesigner constructor or setVersion; a plain TDesigner leaves it
     * null.
     */
    @DatabaseField(columnName = "version")
    private String version;

    /**
     * Public and not persisted; no constructor fills it.
     */
    public List<ServiceOrderSummaryEntity> serviceOrderSummarys;

    /**
     * 案例图
     */
    private List<String> imgs;



    /**
     * ORMLite creates rows through this constructor and then fills the annotated fields; the
     * in-memory-only fields keep their defaults.
     */
    public DesignerEntity() {

    }

    /**
     * config must be non-null, since it is dereferenced on the first line.
     */
    public DesignerEntity(TDesigner config) {
        this.id = config.getId();
        this.title = config.getTitle();
        this.name=config.getName();
        this.avatar = config.getAvatar();
        this.website = config.getWebsite();
        this.description = config.getDescript();
        this.contactUserId = config.getUserId();
        this.contactMobile = config.getMobile();
        this.followerCount = config.getFollowerCount();
        this.clickCount = config.getClickCount();
        this.orderCount = config.getOrderCount();
        this.createTime = config.getCreateTime();
        this.welcomes = config.getWelcomes();
        this.rankIndex = config.getRankIndex();
        // Resolves the city id through the shared city cache. If the id is not cached, city
        // becomes "" rather than null, so callers of getCity get an empty string for an unknown
        // city.
        CityEntity cityById = CityCacheKeys.getInstance().getItemById(config.getCityId());
        if(cityById == null) {
            this.city =  "";
        } else {
            this.city = cityById.getName();
        }
        this.caseCount = config.getCaseCount();
        this.sparkCount = config.getSparkCount();
        this.chatCount=(config.getChatCount());
        this.isVip=(config.isIsVip());
        this.isOnline=(config.isIsOnline());
        this.priceSummary = config.getPriceSummary();
        this.timeRating=(config.getTimeRating());
        this.attitudeRating=(config.getAttitudeRating());
        this.qualityRating=(config.getQualityRating());
        this.commentCount = config.getCommentCount();
        this.skillTag = config.getSkillTag();
        // Each tag list is a new ArrayList filled with addAll. It is therefore never null after
        // this constructor, and later changes to the thrift list do not reach it.
        this.tagHouseType = new ArrayList<String>();
        if (null != config.getSkillTagHouseTypes()) {
            this.tagHouseType.addAll(config.getSkillTagHouseTypes());
        }
        this.tagStyles = new ArrayList<String>();
        if (null != config.getSkillTagStyles()) {
            this.tagStyles.addAll(config.getSkillTagStyles());
        }
        this.price = config.getPrice();
        this.totalRating = config.getTotalRating();
        this.workSiteCount = config.getWorkSiteCount();
        this.status=config.getStatus();
        this.dealCount=config.getDealCount();

        this.goodsSparkCount=config.getGoodsSparkCount();
        this.goodsSparkLikeCount=config.getGoodsSparkLikeCount();
        this.caseFollowerCount=config.getCaseFollowerCount();
        // A missing type falls back to BUSINESS; a sent type is stored through getValue.
        if(null != config.getType()){
            this.designerType = config.getType().getValue();
        } else {
            this.designerType = DesignerType.BUSINESS.getValue();
        }

        // A missing page type falls back to COMMON.
        if(null != config.getPageType()){
            this.pageType = config.getPageType().getValue();
        } else {
            this.pageType = DesignerPageType.COMMON.getValue();
        }

    }

    /**
     * Runs the TDesigner constructor on the wrapped designer first, which therefore must be
     * non-null, and then adds the version string.
     */
    public DesignerEntity(TVersionedDesigner config) {
        this(config.getDesigner());
        this.version = config.getVersion();
    }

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

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    /**
     * The getter is named isVip while the setter is setIsVip; both act on the same field.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getPriceSummary() {
        return priceSummary;
    }

    public void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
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

    public ArrayList<String> getTagHouseType() {
        return tagHouseType;
    }

    public void setTagHouseType(ArrayList<String> tagHouseType) {
        this.tagHouseType = tagHouseType;
    }

    public ArrayList<String> getTagStyles() {
        return tagStyles;
    }

    public void setTagStyles(ArrayList<String> tagStyles) {
        this.tagStyles = tagStyles;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getWorkSiteCount() {
        return workSiteCount;
    }

    public void setWorkSiteCount(int workSiteCount) {
        this.workSiteCount = workSiteCount;
    }

    public List<ServiceOrderSummaryEntity> getServiceOrderSummarys() {
        return serviceOrderSummarys;
    }

    public void setServiceOrderSummarys(List<ServiceOrderSummaryEntity> serviceOrderSummarys) {
        this.serviceOrderSummarys = serviceOrderSummarys;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getDesignerType() {
        return designerType;
    }

    public void setDesignerType(int designerType) {
        this.designerType = designerType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getGoodsSparkCount() {
        return goodsSparkCount;
    }

    public void setGoodsSparkCount(int goodsSparkCount) {
        this.goodsSparkCount = goodsSparkCount;
    }

    public int getGoodsSparkLikeCount() {
        return goodsSparkLikeCount;
    }

    public void setGoodsSparkLikeCount(int goodsSparkLikeCount) {
        this.goodsSparkLikeCount = goodsSparkLikeCount;
    }

    public int getCaseFollowerCount() {
        return caseFollowerCount;
    }

    public void setCaseFollowerCount(int caseFollowerCount) {
        this.caseFollowerCount = caseFollowerCount;
    }

    /**
     * 设置服务场景实体
     */
    public void setSaleSceneEntities(List<SaleSceneEntity> saleSceneEntities) {
        // Keeps the caller's list reference as given, without copying it.
        mSaleSceneEntities = saleSceneEntities;
    }

    /**
     * 获取服务场景实体
     */
    public List<SaleSceneEntity> getSaleSceneEntities() {
        return mSaleSceneEntities;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The designer's topic group (the old designer page); not sent by the server this app talks
     * to, so 0 and null: the page then hides the group entry.
     */
    private long groupId;
    /**
     * Has no setter and no constructor assigns it, so getGroupName returns null, in line with the
     * comment above.
     */
    private String groupName;

    /**
     * Not persisted: the works loaded for the old designer page.
     */
    private List<CaseEntity> works = new ArrayList<CaseEntity>();

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Another name for getAvatar, reading the same avatar field.
     */
    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * Another name for getDescription.
     */
    public String getDesc() {
        return description;
    }

    /**
     * Another name for getContactMobile; it returns null for a row loaded from the database, since
     * that field is not persisted.
     */
    public String getMobile() {
        return contactMobile;
    }

    /**
     * The number of the designer's case collections (its cases).
     */
    public int getCollectionCount() {
        // Returns caseCount, so setCaseCount changes this value too.
        return caseCount;
    }

    public List<CaseEntity> getWorks() {
        return works;
    }

    public void setWorks(List<CaseEntity> works) {
        this.works = works;
    }
}
