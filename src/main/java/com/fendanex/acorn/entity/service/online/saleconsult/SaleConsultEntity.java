/*
 * Holds one sale consult with its status, participants, content, images, scoring, reply flags and
 * message thread, and can be built from either of two Thrift types. The FSaleConsult constructor
 * copies only the core ids, status, creation time, content and images. The TSaleConsult
 * constructor also fills scoring, titles, categories, user and expert details, and converts the
 * message list through EntityConverter. Any field the chosen constructor does not copy keeps its
 * Java default of 0, false or null. After construction the fields change only through the setters.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.FSaleConsult;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TSaleConsultMessage;
import com.fendanex.acorn.thrift.TSaleConsultStatus;

import java.io.Serializable;
import java.util.List;

/**
 * 销售案列咨询/问答的实体
 */
public class SaleConsultEntity implements Serializable {

    private long id;                //销售咨询编号
    private long saleUnitId;        //销售编号
    private long serviseCaseId;    //服务案例编号
    private TSaleConsultStatus status;    //状态
    private long userId;    //用户编号
    private long designerId;    //设计师编号
    /**
     * Copied as the raw long from the Thrift object; no unit conversion is applied here.
     */
    private long createTime;

    private boolean ifUnRead;      //是否未读
    private String content;         //留言内容
    private List<String> images;    //咨询上传的图片

    private boolean ifCanScore;     //是否可打分
    private int score;              //设计师评价分数
    private List<SaleConsultMessageEntity> consultMessage;    //设计师聊天信息
    private String title;       //单元标题
    private String avatar;      //报价单单元封面
    private String rejectReason;//拒绝理由
    private String outTitle;    //服务案例标题
    private boolean ifCanReply; //是否可回复

    /**
     * The fields from type through userAvatar, together with the two expert fields below, are set
     * only by the TSaleConsult constructor. They stay at their defaults when the entity is built
     * from FSaleConsult.
     */
    private int type;
    private long proUserId;
    private String typeName;
    private String consultTitle;
    private long categoryId;
    private String categoryName;
    private String userName;
    private String userAvatar;

    private String expertUserName;
    private String expertUserAvatar;

    /**
     * This is the lighter mapping. A null input leaves every field at its default. A non-null
     * input fills only id, sale unit, service case, status, user, designer, creation time, content
     * and images, so flags such as ifCanReply stay false, score stays 0 and consultMessage stays
     * null.
     */
    public SaleConsultEntity(FSaleConsult saleConsult){
        if(saleConsult != null){
            this.id = saleConsult.getId();
            this.saleUnitId = saleConsult.getSaleUnitId();
            this.serviseCaseId = saleConsult.getServiseCaseId();
            this.status = saleConsult.getStatus();
            this.userId = saleConsult.getUserId();
            this.designerId = saleConsult.getDesignerId();
            this.createTime = saleConsult.getCreateTime();
            this.content = saleConsult.getContent();
            this.images = saleConsult.getImages();
        }
    }

    /**
     * This is the full mapping. A null input again leaves every field at its default. Otherwise
     * every field is filled, including the converted message thread and the expert details.
     */
    public SaleConsultEntity(TSaleConsult saleConsult){
        if(saleConsult != null){
            this.id = saleConsult.getId();
            this.saleUnitId = saleConsult.getSaleUnitId();
            this.serviseCaseId = saleConsult.getServiseCaseId();
            this.status = saleConsult.getStatus();
            this.userId = saleConsult.getUserId();
            this.designerId = saleConsult.getDesignerId();
            this.ifCanScore = saleConsult.isIfCanScore();
            this.score = saleConsult.getScore();
            this.createTime = saleConsult.getCreateTime();
            this.content = saleConsult.getContent();
            this.images = saleConsult.getImages();
            // The source and target classes are passed to EntityConverter so that the stored list
            // is typed as SaleConsultMessageEntity instead of holding Thrift message objects.
            this.consultMessage = EntityConverter.convertToResultList(saleConsult.getConsultMessage(),
                    TSaleConsultMessage.class, SaleConsultMessageEntity.class);
            this.title = saleConsult.getTitle();
            this.avatar = saleConsult.getAvatar();
            this.ifCanReply = saleConsult.isIfCanReply();
            this.ifUnRead = saleConsult.isIfUnRead();
            this.rejectReason = saleConsult.getRejectReason();
            this.outTitle = saleConsult.getOutTitle();
            this.type = saleConsult.getType();
            this.proUserId = saleConsult.getProUserId();
            this.typeName = saleConsult.getTypeName();
            consultTitle = saleConsult.getConsultTitle();
            categoryId = saleConsult.getCategoryId();
            categoryName = saleConsult.getCategoryName();
            userName = saleConsult.getUserName();
            consultTitle = saleConsult.getConsultTitle();
            categoryId = saleConsult.getCategoryId();
            categoryName = saleConsult.getCategoryName();
            userName = saleConsult.getUserName();
            userAvatar = saleConsult.getAvatar();

            // The expert name and avatar come from their own getters and are filled separately
            // from the user name and avatar above.
            expertUserName = saleConsult.getExpertUserName();
            expertUserAvatar = saleConsult.getExpertUserAvatar();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public long getServiseCaseId() {
        return serviseCaseId;
    }

    public void setServiseCaseId(long serviseCaseId) {
        this.serviseCaseId = serviseCaseId;
    }

    /**
     * Returns the Thrift TSaleConsultStatus enum itself, so callers compare it against that enum's
     * constants. It is null when the entity was built from a null input.
     */
    public TSaleConsultStatus getStatus() {
        return status;
    }

    public void setStatus(TSaleConsultStatus status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public boolean isIfCanScore() {
        return ifCanScore;
    }

    public void setIfCanScore(boolean ifCanScore) {
        this.ifCanScore = ifCanScore;
    }

    /**
     * Stays 0 when the entity was built from FSaleConsult, because only the TSaleConsult
     * constructor copies a score.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to the list also
     * changes this entity's message thread.
     */
    public List<SaleConsultMessageEntity> getConsultMessage() {
        return consultMessage;
    }

    public void setConsultMessage(List<SaleConsultMessageEntity> consultMessage) {
        this.consultMessage = consultMessage;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean isIfUnRead() {
        return ifUnRead;
    }

    public void setIfUnRead(boolean ifUnRead) {
        this.ifUnRead = ifUnRead;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getOutTitle() {
        return outTitle;
    }

    public void setOutTitle(String outTitle) {
        this.outTitle = outTitle;
    }

    /**
     * ifCanReply can be set only by the TSaleConsult constructor; this class offers no other way
     * to change it.
     */
    public boolean isIfCanReply() {
        return ifCanReply;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getProUserId() {
        return proUserId;
    }

    public void setProUserId(long proUserId) {
        this.proUserId = proUserId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getConsultTitle() {
        return consultTitle;
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getExpertUserName() {
        return expertUserName;
    }

    public void setExpertUserName(String expertUserName) {
        this.expertUserName = expertUserName;
    }

    public String getExpertUserAvatar() {
        return expertUserAvatar;
    }

    public void setExpertUserAvatar(String expertUserAvatar) {
        this.expertUserAvatar = expertUserAvatar;
    }
}
