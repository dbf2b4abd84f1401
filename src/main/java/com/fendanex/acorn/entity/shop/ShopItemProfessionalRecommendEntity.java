/*
 * Holds one recommendation text for a shop item, along with the recommending member's id, name and
 * avatar. The values are copied from WFShopItemProfessionalRecommend and passed between Android
 * components as a Parcelable. The parcel interleaves longs and strings in a fixed order: id,
 * content, shopItemId, shopMemberId, shopMemberName and shopMemberAvatar. The Parcel constructor
 * mirrors that order, so swapping any two reads misaligns every field after them.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFShopItemProfessionalRecommend;

public class ShopItemProfessionalRecommendEntity implements Parcelable {

    // 主键
    private long id;
    // 内容
    private String content;
    // 商品主键
    private long shopItemId;
    // 推荐人用户主键
    private long shopMemberId;
    // 推荐人用户用户名
    private String shopMemberName;
    // 推荐人用户头像
    private String shopMemberAvatar;

    /**
     * ShopItemWithProfessionalRecommendEntity passes its thrift part here without checking it.
     * This check lets it still build an object when that part is null, with longs at 0 and strings
     * null.
     */
    public ShopItemProfessionalRecommendEntity(WFShopItemProfessionalRecommend data) {
        if (data == null) return;

        this.id = data.getId();
        this.content = data.getContent();
        this.shopItemId = data.getShopItemId();
        this.shopMemberId = data.getShopMemberId();
        this.shopMemberName = data.getShopMemberName();
        this.shopMemberAvatar = data.getShopMemberAvatar();
    }

    /**
     * Each read must match the type and position written by writeToParcel. Reading a long where a
     * string was written corrupts everything that follows.
     */
    protected ShopItemProfessionalRecommendEntity(Parcel in) {
        id = in.readLong();
        content = in.readString();
        shopItemId = in.readLong();
        shopMemberId = in.readLong();
        shopMemberName = in.readString();
        shopMemberAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor above depends on it.
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeLong(shopItemId);
        dest.writeLong(shopMemberId);
        dest.writeString(shopMemberName);
        dest.writeString(shopMemberAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    public long getShopMemberId() {
        return shopMemberId;
    }

    public void setShopMemberId(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    public String getShopMemberName() {
        return shopMemberName;
    }

    public void setShopMemberName(String shopMemberName) {
        this.shopMemberName = shopMemberName;
    }

    public String getShopMemberAvatar() {
        return shopMemberAvatar;
    }

    public void setShopMemberAvatar(String shopMemberAvatar) {
        this.shopMemberAvatar = shopMemberAvatar;
    }

    /**
     * readParcelable finds this field by name through reflection on the class written into the
     * parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ShopItemProfessionalRecommendEntity> CREATOR = new Creator<ShopItemProfessionalRecommendEntity>() {
        @Override
        public ShopItemProfessionalRecommendEntity createFromParcel(Parcel in) {
            return new ShopItemProfessionalRecommendEntity(in);
        }

        @Override
        public ShopItemProfessionalRecommendEntity[] newArray(int size) {
            return new ShopItemProfessionalRecommendEntity[size];
        }
    };
}
