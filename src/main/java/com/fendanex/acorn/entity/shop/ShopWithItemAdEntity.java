/*
 * Combines a shop with its list of item ads, converted from a Thrift WFC_ShopWithItemAd object,
 * and makes the pair Parcelable. The shop goes through ShopEntity's constructor and the ads go
 * through EntityConverter. For the Parcel round trip, the shop is written as a nested Parcelable
 * and the ads as a typed list, and the Parcel constructor reads them back in that order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.convert.EntityConverter;
import com.gardatra.shopfacade.thrift.WFC_ShopItemAd;
import com.gardatra.shopfacade.thrift.WFC_ShopWithItemAd;

import java.util.List;

public class ShopWithItemAdEntity implements Parcelable{
    ShopEntity mShopEntity;
    List<ShopItemAdEntity> mItemAdEntities;

    /**
     * The argument must not be null. The shop is read from its public field shop, and
     * EntityConverter maps the item list from WFC_ShopItemAd to ShopItemAdEntity.
     */
    public ShopWithItemAdEntity(WFC_ShopWithItemAd shop){
        mShopEntity = new ShopEntity(shop.shop);
        mItemAdEntities = EntityConverter.convertToResultList(shop.getItemList(),WFC_ShopItemAd.class,ShopItemAdEntity.class);
    }
    protected ShopWithItemAdEntity(Parcel in) {
        // The ShopEntity class loader is passed so readParcelable can resolve the class name that
        // writeParcelable stored.
        mShopEntity = in.readParcelable(ShopEntity.class.getClassLoader());
        mItemAdEntities = in.createTypedArrayList(ShopItemAdEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopWithItemAdEntity> CREATOR = new Creator<ShopWithItemAdEntity>() {
        @Override
        public ShopWithItemAdEntity createFromParcel(Parcel in) {
            return new ShopWithItemAdEntity(in);
        }

        @Override
        public ShopWithItemAdEntity[] newArray(int size) {
            return new ShopWithItemAdEntity[size];
        }
    };

    public ShopEntity getShopEntity() {
        return mShopEntity;
    }

    public void setShopEntity(ShopEntity mShopEntity) {
        this.mShopEntity = mShopEntity;
    }

    public List<ShopItemAdEntity> getItemAdEntities() {
        return mItemAdEntities;
    }

    public void setItemAdEntities(List<ShopItemAdEntity> mItemAdEntities) {
        this.mItemAdEntities = mItemAdEntities;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mShopEntity, flags);
        // writeTypedList stores the list size and then each element without its class name, which
        // is why the reader needs ShopItemAdEntity.CREATOR; a null list is written as -1 and read
        // back as null.
        dest.writeTypedList(mItemAdEntities);
    }
}
