/*
 * Holds one shop member's profile and counters, copied from a Thrift WFC_ShopMemberPro object, so
 * they can be written to and read back from an Android Parcel. Data comes in once through the
 * Thrift constructor and can be changed through the setters. writeToParcel sends it out, and
 * CREATOR rebuilds a copy through the Parcel constructor. That constructor must read the fields in
 * exactly the order writeToParcel wrote them.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;

public class ShopMemberProEntity implements Parcelable {
    private long shopId;
    private long userId;
    private String name;
    private String avatar;
    private String mobile;
    private String weixin;
    private boolean isOnline;
    private int cityId;
    //统计
    private int caseCount;
    private int saleConsultCount;
    private int collecterCount;

    /**
     * A null source leaves every field at its Java default: ids, city and counters are 0, strings
     * are null and isOnline is false.
     */
    public ShopMemberProEntity(WFC_ShopMemberPro shopMemberPro) {
        if(shopMemberPro != null){
            shopId = shopMemberPro.getShopId();
            userId = shopMemberPro.getUserId();
            name = shopMemberPro.getName();
            avatar = shopMemberPro.getAvatar();
            mobile = shopMemberPro.getMobile();
            weixin = shopMemberPro.getWeixin();
            isOnline = shopMemberPro.isIsOnline();
            cityId = shopMemberPro.getCityId();
            caseCount = shopMemberPro.getCaseCount();
            saleConsultCount = shopMemberPro.getSaleConsultCount();
            collecterCount = shopMemberPro.getCollecterCount();
        }
    }

    /**
     * Reads in the same sequence that writeToParcel uses: two longs, four strings, one byte, then
     * four ints. Adding, removing or reordering a field on only one side shifts every later read
     * and corrupts the rebuilt object.
     */
    protected ShopMemberProEntity(Parcel in) {
        shopId = in.readLong();
        userId = in.readLong();
        name = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        weixin = in.readString();
        // The flag is stored as a byte, and any nonzero byte reads as true, so 1 gives true and 0
        // gives false.
        isOnline = in.readByte() != 0;
        cityId = in.readInt();
        caseCount = in.readInt();
        saleConsultCount = in.readInt();
        collecterCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shopId);
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(weixin);
        // Parcel has no boolean write here, so true is written as the byte 1 and false as 0, which
        // matches the != 0 test on the read side.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(cityId);
        dest.writeInt(caseCount);
        dest.writeInt(saleConsultCount);
        dest.writeInt(collecterCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its exact name CREATOR and uses it to rebuild instances
     * from a Parcel; newArray only allocates a typed array of nulls.
     */
    public static final Creator<ShopMemberProEntity> CREATOR = new Creator<ShopMemberProEntity>() {
        @Override
        public ShopMemberProEntity createFromParcel(Parcel in) {
            return new ShopMemberProEntity(in);
        }

        @Override
        public ShopMemberProEntity[] newArray(int size) {
            return new ShopMemberProEntity[size];
        }
    };

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public int getSaleConsultCount() {
        return saleConsultCount;
    }

    public void setSaleConsultCount(int saleConsultCount) {
        this.saleConsultCount = saleConsultCount;
    }

    public int getCollecterCount() {
        return collecterCount;
    }

    public void setCollecterCount(int collecterCount) {
        this.collecterCount = collecterCount;
    }
}
