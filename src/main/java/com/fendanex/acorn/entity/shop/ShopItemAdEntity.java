/*
 * Wraps a recommended shop item from the server. The constructor converts its price to yuan once,
 * and all six fields move through a Parcel in one fixed order. The collected flag is the only
 * value that can change after construction, through the public field or setIfCollected.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_ShopItemAd;

/**
 * 案例里推荐的店铺商品；price 是服务端价格（分）除以 100 后的元，ifCollected 为当前用户是否收藏。
 */
public class ShopItemAdEntity implements Parcelable {

    private long id;
    private String title;
    private double price;
    private String unit;
    private String image;
    /**
     * Public, and unlike the other fields it has no getter, so callers read it directly.
     */
    public boolean ifCollected;

    /**
     * ad must not be null; no field is checked.
     */
    public ShopItemAdEntity(WFC_ShopItemAd ad) {
        this.id = ad.getId();
        this.title = ad.getTitle();
        // Dividing by 100.0 gives a floating-point result, so 12345 becomes 123.45.
        this.price = ad.getPrice() / 100.0;
        this.unit = ad.getUnit();
        this.image = ad.getImage();
        this.ifCollected = ad.isIfCollected();
    }

    protected ShopItemAdEntity(Parcel in) {
        id = in.readLong();
        title = in.readString();
        price = in.readDouble();
        unit = in.readString();
        image = in.readString();
        // The flag is stored as one byte, and any non-zero value reads as true, matching
        // writeToParcel.
        ifCollected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeDouble(price);
        dest.writeString(unit);
        dest.writeString(image);
        dest.writeByte((byte) (ifCollected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopItemAdEntity> CREATOR = new Creator<ShopItemAdEntity>() {
        @Override
        public ShopItemAdEntity createFromParcel(Parcel in) {
            return new ShopItemAdEntity(in);
        }

        @Override
        public ShopItemAdEntity[] newArray(int size) {
            return new ShopItemAdEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getImage() {
        return image;
    }

    public void setIfCollected(boolean ifCollected) {
        this.ifCollected = ifCollected;
    }
}
