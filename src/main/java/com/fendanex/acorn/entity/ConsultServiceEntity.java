/*
 * Turns a thrift consult-service record into an Android Parcelable value object, so it can be
 * passed between components in a Parcel. The thrift constructor copies each field and scales the
 * price down by 100. writeToParcel and the Parcel constructor are a matched pair: they must write
 * and read the same fields in the same order and with the same types. Any field added, removed or
 * reordered in one must be changed the same way in the other. The expert type travels as its enum
 * ordinal, with -1 standing for null.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.util.NumberUtils;
import com.fendanex.gardatra.facade.thrift.TConsultService;
import com.fendanex.gardatra.facade.thrift.TExpertType;

public class ConsultServiceEntity implements Parcelable {

    /**
     * 用户id
     */
    private long userId;
    /**
     * 名字
     */
    private String name;

    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 所属团队
     */
    private String workFromDesc;
    /**
     * 标签
     */
    private String skillTag;

    /**
     * 粉丝人数
     */
    private int followerCount;

    /**
     * 完成单数
     */
    private int dealCount;

    /**
     * 评分
     */
    private double totalRating;

    /**
     * 价格
     */
    private double price;
    /**
     * 卖出单元id
     */
    private long saleUnitId;

    /**
     * 是否可以使用优惠卷
     */
    private boolean canUseCoupon;

    /**
     * 顾问类型
     */
    private TExpertType expertType;
    /**
     * A null config leaves every field at its Java default: 0, 0.0, false or null.
     */
    public ConsultServiceEntity(TConsultService config) {
        if (config != null) {
            this.userId = config.getUserId();
            this.name = config.getName();
            this.avatar = config.getAvatar();
            this.workFromDesc = config.getWorkFromDesc();
            this.skillTag=config.getSkillTag();
            this.followerCount=config.getFollowerCount();
            this.dealCount=config.getDealCount();
            this.totalRating=config.getTotalRating();
            // Divides the server price by 100 through NumberUtils.divide and keeps the result as a
            // double, so a server value of 12345 is stored as 123.45.
            this.price = NumberUtils.divide(config.getPrice(),100D).doubleValue();
            this.canUseCoupon=config.isCanUseCoupon();
            this.saleUnitId=config.getSaleUnitId();
            this.expertType=config.getExpertType();

        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWorkFromDesc() {
        return workFromDesc;
    }

    public void setWorkFromDesc(String workFromDesc) {
        this.workFromDesc = workFromDesc;
    }

    public String getSkillTag() {
        return skillTag;
    }

    public void setSkillTag(String skillTag) {
        this.skillTag = skillTag;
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

    public double getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(double totalRating) {
        this.totalRating = totalRating;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public TExpertType getExpertType() {
        return expertType;
    }

    public void setExpertType(TExpertType expertType) {
        this.expertType = expertType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor or another special
        // Parcel object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor below; a mismatch would
        // silently shift every later value into the wrong field.
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.workFromDesc);
        dest.writeString(this.skillTag);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.dealCount);
        dest.writeDouble(this.totalRating);
        dest.writeDouble(this.price);
        // Parcel has no boolean write here, so the flag goes out as one byte, 1 or 0, and is read
        // back as "not 0".
        dest.writeByte(canUseCoupon ? (byte) 1 : (byte) 0);
        dest.writeLong(this.saleUnitId);
        // Writes the enum's ordinal, so the parceled value depends on the declaration order of
        // TExpertType; -1 marks a null expert type.
        dest.writeInt(this.expertType == null ? -1 : this.expertType.ordinal());
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ConsultServiceEntity> CREATOR = new Parcelable.Creator<ConsultServiceEntity>() {
        public ConsultServiceEntity createFromParcel(Parcel source) {
            return new ConsultServiceEntity(source);
        }

        public ConsultServiceEntity[] newArray(int size) {
            return new ConsultServiceEntity[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected ConsultServiceEntity(Parcel in) {
        this.userId = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.workFromDesc = in.readString();
        this.skillTag = in.readString();
        this.followerCount = in.readInt();
        this.dealCount = in.readInt();
        this.totalRating = in.readDouble();
        this.price = in.readDouble();
        this.canUseCoupon = in.readByte() != 0;
        this.saleUnitId = in.readLong();
        int tmpExpertType = in.readInt();
        // Maps -1 back to null; any other value indexes values(), so an ordinal 2 becomes the
        // third declared constant.
        this.expertType = tmpExpertType == -1 ? null : TExpertType.values()[tmpExpertType];
    }
}
