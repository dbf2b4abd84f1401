/*
 * Holds one message under a home requirement classify. It is built from the Thrift
 * THomeRequireMessageContent and can be turned back into one. The Thrift constructor copies the
 * wire fields and converts nested replies and images into entities through EntityConverter. It
 * also precomputes a display size scaled to a 250dp width and a colour parsed from imgRgb. As a
 * HomeRequireAdapterEntity it can sit in the flat adapter lists that HomeRequireNewSummaryEntity
 * builds, where top-level messages are marked as non-replies and their replies follow them.
 */
package com.fendanex.acorn.entity.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequireMessageContent;
import com.fendanex.acorn.thrift.THomeRequireMessageContentOpStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentShowStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;

import java.io.Serializable;
import java.util.List;

/**
 * Reply and image lists hold entity objects of this package, so a whole message tree can travel as
 * one Serializable object; the static dp250 is not part of the serialized state.
 */
public class HomeRequireMessageContentEntity implements HomeRequireAdapterEntity, Serializable {

    private long id;
    private THomeRequireMessageContentType type;
    private String content;
    private String goodsUrl;
    private long requireId;
    private long userClassifyId;
    private long userId;
    private String avatar;
    private THomeRequireMessageContentOpStatus opStatus;
    private THomeRequireMessageContentShowStatus showStatus;
    private long createTime;
    private boolean isUnReaded;
    private List<HomeRequireMessageContentImageEntity> images;
    private int imgWidth;
    private int imgHeight;
    private String imgRgb;
    private List<HomeRequireMessageContentEntity> replyMessageContent;
    /**
     * Pixel width of 250dp, computed once when the class is first loaded, so
     * MLApplication.getInstance() must already return the application at that point; every
     * instance shares it as the target display width.
     */
    private static int dp250 = MLApplication.getInstance().dp2px(250);
    private int scaleWidth;
    private int scaleHeight;
    /**
     * Public and mutable, and nothing in this class assigns it; it still takes part in equals and
     * hashCode, so changing it changes how the entity matches in hash-based collections.
     */
    public int levelTwoPosition;
    /**
     * Colour parsed from imgRgb by the Thrift constructor; it stays 0 when imgRgb is empty or
     * unparseable, and objects made with the no-argument constructor keep 0 until setImgRgbColor
     * is called.
     */
    private int imgRgbColor;
    private long pid;

    private long entityId;
    private String image;
    /**
     * True for every entity built from Thrift, including nested replies;
     * HomeRequireNewSummaryEntity resets it to false on top-level messages, so only the replies
     * listed after them keep true.
     */
    private boolean isReply;

    /**
     * Leaves every field at its default, so isReply is false and scaleWidth, scaleHeight and
     * imgRgbColor are 0 until set.
     */
    public HomeRequireMessageContentEntity() {
    }

    /**
     * Reads messageContent's fields directly with no null check, so the argument must be non-null.
     */
    public HomeRequireMessageContentEntity(THomeRequireMessageContent messageContent) {
        this.id = messageContent.id;
        this.type = messageContent.type;
        this.content = messageContent.content;
        this.goodsUrl = messageContent.goodsUrl;
        this.requireId = messageContent.getRequireId();
        this.userClassifyId = messageContent.userClassifyId;
        this.userId = messageContent.userId;
        this.avatar = messageContent.avatar;
        this.opStatus = messageContent.opStatus;
        this.showStatus = messageContent.showStatus;
        this.createTime = messageContent.createTime;
        this.isUnReaded = messageContent.isUnReaded;
        this.imgWidth = messageContent.getImgWidth();
        this.imgHeight = messageContent.getImgHeight();
        this.imgRgb = messageContent.getImgRgb();
        this.pid = messageContent.getPid();

        this.entityId = messageContent.getEntityId();
        this.image = messageContent.getImage();
        this.isReply = true;


        // Replies go through the same conversion, so each reply is itself a
        // HomeRequireMessageContentEntity with isReply true and its own reply and image lists.
        this.replyMessageContent = EntityConverter.THomeRequireMessageContent2Entity(messageContent.getReplyMessageContent());
        // The message id is passed along so each converted image records its owning message as
        // messageId.
        this.images = EntityConverter.THomeRequireMessageContentImage2Entity(messageContent.getId(), messageContent.getImages());

        // Width is fixed at dp250 and height keeps the source aspect ratio: with dp250 = 750, a
        // 1000x2000 image gives 750 / 1000 * 2000 = 1500.
        this.scaleWidth = dp250;
        if (imgWidth > 0) {
            // The ratio is taken in float before truncation; a very flat image such as 1000x1
            // gives 0.75, which truncates to 0 and falls back to dp250 below, as a zero or
            // negative width also does.
            this.scaleHeight = (int) ((dp250 / (float) imgWidth) * imgHeight);
            if (this.scaleHeight == 0) {
                this.scaleHeight = dp250;
            }
        } else {
            this.scaleHeight = dp250;
        }
        // The check reads the Thrift value rather than the copied field; an empty or null string
        // leaves imgRgbColor at 0.
        if(!TextUtils.isEmpty(messageContent.getImgRgb())) {
            try {
                // Color.parseColor expects a '#' prefix, so a 0x or 0X prefix is rewritten:
                // "0xFF8800" becomes "#FF8800".
                imgRgbColor = Color.parseColor(messageContent.getImgRgb().replace("0x", "#").replace("0X", "#"));
            }
            catch(Exception e) {
                // parseColor throws IllegalArgumentException on formats it does not know; any
                // exception here sets 0, so a bad colour string never stops construction.
                imgRgbColor = 0;
            }
        }
    }

    /**
     * Builds a fresh Thrift object from the current field values. Only the fields set here travel
     * back: showStatus, replyMessageContent, entityId and image are not written, and derived
     * values such as the scale sizes and imgRgbColor have no Thrift counterpart.
     */
    public THomeRequireMessageContent getTHomeRequireMessageContent() {
        THomeRequireMessageContent c = new THomeRequireMessageContent();
        c.setId(id);
        c.setType(type);
        c.setContent(content);
        c.setGoodsUrl(goodsUrl);
        c.setRequireId(requireId);
        c.setUserClassifyId(userClassifyId);
        c.setUserId(userId);
        c.setAvatar(avatar);
        c.setOpStatus(opStatus);
        c.setCreateTime(createTime);
        c.setIsUnReaded(isUnReaded);
        c.setImgWidth(imgWidth);
        c.setImgHeight(imgHeight);
        c.setImgRgb(imgRgb);
        c.setPid(pid);
        // Images are converted back from the current entity list, so a list replaced through
        // setImages is the one sent.
        c.setImages(EntityConverter.HomeRequireMessageContentImageEntity2T(getImages()));
        return c;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public THomeRequireMessageContentType getType() {
        return type;
    }

    public void setType(THomeRequireMessageContentType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public long getUserClassifyId() {
        return userClassifyId;
    }

    public void setUserClassifyId(long userClassifyId) {
        this.userClassifyId = userClassifyId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public THomeRequireMessageContentOpStatus getOpStatus() {
        return opStatus;
    }

    public void setOpStatus(THomeRequireMessageContentOpStatus opStatus) {
        this.opStatus = opStatus;
    }

    public THomeRequireMessageContentShowStatus getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(THomeRequireMessageContentShowStatus showStatus) {
        this.showStatus = showStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isUnReaded() {
        return isUnReaded;
    }

    public void setUnReaded(boolean unReaded) {
        isUnReaded = unReaded;
    }

    public long getRequireId() {
        return requireId;
    }

    public void setRequireId(long requireId) {
        this.requireId = requireId;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getImgRgb() {
        return imgRgb;
    }

    public void setImgRgb(String imgRgb) {
        this.imgRgb = imgRgb;
    }

    public List<HomeRequireMessageContentEntity> getReplyMessageContent() {
        return replyMessageContent;
    }

    public void setReplyMessageContent(List<HomeRequireMessageContentEntity> replyMessageContent) {
        this.replyMessageContent = replyMessageContent;
    }

    public List<HomeRequireMessageContentImageEntity> getImages() {
        return images;
    }

    public void setImages(List<HomeRequireMessageContentImageEntity> images) {
        this.images = images;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getImgRgbColor() {
        return imgRgbColor;
    }

    public void setImgRgbColor(int imgRgbColor) {
        this.imgRgbColor = imgRgbColor;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Compares every copied and derived field except entityId, image and isReply, including
     * levelTwoPosition, the computed scale sizes and the colour.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeRequireMessageContentEntity that = (HomeRequireMessageContentEntity) o;

        if (id != that.id) return false;
        if (requireId != that.requireId) return false;
        if (userClassifyId != that.userClassifyId) return false;
        if (userId != that.userId) return false;
        if (createTime != that.createTime) return false;
        if (isUnReaded != that.isUnReaded) return false;
        if (imgWidth != that.imgWidth) return false;
        if (imgHeight != that.imgHeight) return false;
        if (pid != that.pid) return false;
        if (imgRgbColor != that.imgRgbColor) return false;
        if (scaleWidth != that.scaleWidth) return false;
        if (scaleHeight != that.scaleHeight) return false;
        if (levelTwoPosition != that.levelTwoPosition) return false;
        if (type != that.type) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (goodsUrl != null ? !goodsUrl.equals(that.goodsUrl) : that.goodsUrl != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (opStatus != that.opStatus) return false;
        if (showStatus != that.showStatus) return false;
        if (imgRgb != null ? !imgRgb.equals(that.imgRgb) : that.imgRgb != null) return false;
        // List equality recurses into replies through this same method;
        // HomeRequireMessageContentImageEntity defines no equals, so images match element by
        // element only by reference.
        if (replyMessageContent != null ? !replyMessageContent.equals(that.replyMessageContent) : that.replyMessageContent != null)
            return false;
        return !(images != null ? !images.equals(that.images) : that.images != null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, each step multiplying by 31; each long is
        // folded to int by XOR of its high and low 32 bits, e.g. id 0x100000001 gives 1 ^ 1 = 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (goodsUrl != null ? goodsUrl.hashCode() : 0);
        result = 31 * result + (int) (requireId ^ (requireId >>> 32));
        result = 31 * result + (int) (userClassifyId ^ (userClassifyId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (opStatus != null ? opStatus.hashCode() : 0);
        result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + (isUnReaded ? 1 : 0);
        result = 31 * result + imgWidth;
        result = 31 * result + imgHeight;
        result = 31 * result + (imgRgb != null ? imgRgb.hashCode() : 0);
        result = 31 * result + (replyMessageContent != null ? replyMessageContent.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (int) (pid ^ (pid >>> 32));
        result = 31 * result + imgRgbColor;
        result = 31 * result + scaleWidth;
        result = 31 * result + scaleHeight;
        result = 31 * result + levelTwoPosition;
        return result;
    }
}
