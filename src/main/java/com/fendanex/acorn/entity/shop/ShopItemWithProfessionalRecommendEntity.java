/*
 * Pairs a shop item with its professional recommendation, building both from one
 * WFShopItemWithProfessionalRecommend. It parcels each half as a nested Parcelable. The thrift
 * constructor hands the two parts to ShopItemEntity and ShopItemProfessionalRecommendEntity, whose
 * constructors accept null and keep default values.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFShopItemWithProfessionalRecommend;

public class ShopItemWithProfessionalRecommendEntity implements Parcelable {
    private ShopItemEntity shopItem;    // 商品条目
    private ShopItemProfessionalRecommendEntity professionalRecommend;  // 专业推荐

    public ShopItemWithProfessionalRecommendEntity(WFShopItemWithProfessionalRecommend data) {
        // With non-null data, both fields are always set to objects, even when a thrift part is
        // null; that object then holds only default values. With null data, both fields stay null.
        if (data != null) {
            this.shopItem = new ShopItemEntity(data.getShopItem());
            this.professionalRecommend = new ShopItemProfessionalRecommendEntity(data.getProfessionalRecommend());
        }
    }

    protected ShopItemWithProfessionalRecommendEntity(Parcel in) {
        // Each nested read uses its own class's loader so readParcelable can resolve the right
        // CREATOR. A null written by writeParcelable comes back as null, so null fields survive
        // the round trip.
        shopItem = in.readParcelable(ShopItemEntity.class.getClassLoader());
        professionalRecommend = in.readParcelable(ShopItemProfessionalRecommendEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of each object's fields. The order, item
        // first and then recommendation, must match the Parcel constructor.
        dest.writeParcelable(shopItem, flags);
        dest.writeParcelable(professionalRecommend, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShopItemEntity getShopItem() {
        return shopItem;
    }

    public void setShopItem(ShopItemEntity shopItem) {
        this.shopItem = shopItem;
    }

    public ShopItemProfessionalRecommendEntity getProfessionalRecommend() {
        return professionalRecommend;
    }

    public void setProfessionalRecommend(ShopItemProfessionalRecommendEntity professionalRecommend) {
        this.professionalRecommend = professionalRecommend;
    }

    public static final Creator<ShopItemWithProfessionalRecommendEntity> CREATOR = new Creator<ShopItemWithProfessionalRecommendEntity>() {
        @Override
        public ShopItemWithProfessionalRecommendEntity createFromParcel(Parcel in) {
            return new ShopItemWithProfessionalRecommendEntity(in);
        }

        @Override
        public ShopItemWithProfessionalRecommendEntity[] newArray(int size) {
            return new ShopItemWithProfessionalRecommendEntity[size];
        }
    };
}
