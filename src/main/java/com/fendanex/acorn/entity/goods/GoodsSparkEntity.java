/*
 * Copies a designer's recommended item from the thrift GoodsSpark: ids, designer name and avatar,
 * text, cover image, like count, creation time, status, labels and whether the logged-in user
 * liked it. Labels are converted through EntityConverter rather than here. The like count, like
 * flag and label list have setters, so they can change after construction, while the other server
 * fields are fixed.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSpark;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkStatusEnums;
import com.fendanex.acorn.convert.EntityConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 设计师推荐的好物：封面图、说明、图上的商品标签、点赞数与当前用户是否点过赞。
 * hideCollection、showTagInfo 是列表里的显示状态。
 */
public class GoodsSparkEntity implements Serializable {

    private long id;
    private long designerId;
    private String designerName;
    private String designerAvatar;
    private String content;
    private String sparkCoverImgUrl;
    private int likerCount;
    private long createTime;
    private GoodsSparkStatusEnums status;
    private List<GoodsSparkLabelEntity> goodsSparkLabels;
    /**
     * Whether the logged-in user has liked this item, as the server reported at load; setLoginLike
     * can change it afterwards.
     */
    private boolean loginLike;
    /**
     * This and showTagInfo are view state only: the constructor never fills them, so every new
     * instance starts with both false.
     */
    private boolean hideCollection;
    private boolean showTagInfo;

    public GoodsSparkEntity(GoodsSpark spark) {
        this.id = spark.getId();
        this.designerId = spark.getDesignerId();
        this.designerName = spark.getDesignerName();
        this.designerAvatar = spark.getDesignerAvatar();
        this.content = spark.getContent();
        this.sparkCoverImgUrl = spark.getSparkCoverImgUrl();
        this.likerCount = spark.getLikerCount();
        this.createTime = spark.getCreateTime();
        this.status = spark.getStatus();
        // The label list is whatever EntityConverter returns for the thrift list; this class does
        // not check it for null.
        this.goodsSparkLabels = EntityConverter.GoodsSparkLabelResult2Entity(spark.getGoodsSparkLabels());
        this.loginLike = spark.isLoginLike();
    }

    public long getId() {
        return id;
    }

    public long getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getDesignerAvatar() {
        return designerAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getSparkCoverImgUrl() {
        return sparkCoverImgUrl;
    }

    public int getLikerCount() {
        return likerCount;
    }

    /**
     * Changes only this local copy; nothing in this class sends the new count back to the server.
     */
    public void setLikerCount(int likerCount) {
        this.likerCount = likerCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public GoodsSparkStatusEnums getStatus() {
        return status;
    }

    public List<GoodsSparkLabelEntity> getGoodsSparkLabels() {
        return goodsSparkLabels;
    }

    /**
     * Replaces the whole label list reference; the previous list is not modified.
     */
    public void setGoodsSparkLabels(List<GoodsSparkLabelEntity> goodsSparkLabels) {
        this.goodsSparkLabels = goodsSparkLabels;
    }

    public boolean isLoginLike() {
        return loginLike;
    }

    public void setLoginLike(boolean loginLike) {
        this.loginLike = loginLike;
    }

    public boolean isHideCollection() {
        return hideCollection;
    }

    public void setHideCollection(boolean hideCollection) {
        this.hideCollection = hideCollection;
    }

    public boolean isShowTagInfo() {
        return showTagInfo;
    }

    public void setShowTagInfo(boolean showTagInfo) {
        this.showTagInfo = showTagInfo;
    }
}
