/*
 * Client-side model of a shop item built from the thrift WFShopItem. It converts the price through
 * NumberUtils.divide by 100 and turns the image list into ShopItemImageEntity objects through
 * EntityConverter. As a Parcelable, it nests the images through ShopItemImageEntity.CREATOR and
 * puts the status last, as its constant name. The Parcel constructor must read in writeToParcel's
 * exact order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.util.NumberUtils;
import com.gardatra.shopfacade.thrift.WFShopItem;
import com.gardatra.shopfacade.thrift.WFShopItemImage;
import com.gardatra.shopfacade.thrift.WFShopItemStatus;

import java.util.List;

public class ShopItemEntity implements Parcelable {

    private long id;
    private long shopId;
    private String name;
    private String shopItemDesc;
    private double price;
    private WFShopItemStatus status;
    private List<ShopItemImageEntity> images;
    private String systemOffLineReason;
    private String unit;

    /**
     * Every field stays at its default (0, 0.0 or null) until a setter runs.
     */
    public ShopItemEntity() {
    }

    public ShopItemEntity(WFShopItem item) {
        // A null item yields an entity with default values rather than an exception.
        if (item == null) return;
        this.id = item.getId();
        this.shopId = item.getShopId();
        this.name = item.getName();
        this.shopItemDesc = item.getShopItemDesc();
        // The wire price goes to NumberUtils.divide with 100.0, and the double value of the result
        // is stored; for example, 1999 becomes 19.99. The parcel carries this stored value, so an
        // unparceled copy is not divided again.
        this.price = NumberUtils.divide(item.getPrice(), 100.0).doubleValue();
        this.status = item.getStatus();
        this.systemOffLineReason = item.getSystemOffLineReason();
        // Each WFShopItemImage goes through EntityConverter into a ShopItemImageEntity, whose
        // constructor works out the scaled display size and the parsed color.
        this.images = EntityConverter.convertToResultList(item.getImages(), WFShopItemImage.class,
                ShopItemImageEntity.class);
        this.unit = item.getUnit();
    }

    protected ShopItemEntity(Parcel in) {
        id = in.readLong();
        shopId = in.readLong();
        name = in.readString();
        shopItemDesc = in.readString();
        price = in.readDouble();
        // The images come back through ShopItemImageEntity's own Parcel constructor, so that
        // class's layout must stay in step with its writeToParcel.
        images = in.createTypedArrayList(ShopItemImageEntity.CREATOR);
        systemOffLineReason = in.readString();
        unit = in.readString();
        String statusName = in.readString();
        // The status is read last because it is written last. A null name gives a null status, and
        // a name matching no constant makes valueOf throw IllegalArgumentException.
        status = statusName == null ? null : WFShopItemStatus.valueOf(statusName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(shopId);
        dest.writeString(name);
        dest.writeString(shopItemDesc);
        dest.writeDouble(price);
        // Each image is written by ShopItemImageEntity.writeToParcel. A null list is written as a
        // marker and reads back as null.
        dest.writeTypedList(images);
        dest.writeString(systemOffLineReason);
        dest.writeString(unit);
        // The status is written by constant name, or null when unset. Renaming a
        // WFShopItemStatus constant breaks reading.
        dest.writeString(status == null ? null : status.name());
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

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopItemDesc() {
        return shopItemDesc;
    }

    public void setShopItemDesc(String shopItemDesc) {
        this.shopItemDesc = shopItemDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public WFShopItemStatus getStatus() {
        return status;
    }

    public void setStatus(WFShopItemStatus status) {
        this.status = status;
    }

    public List<ShopItemImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ShopItemImageEntity> images) {
        this.images = images;
    }

    public String getSystemOffLineReason() {
        return systemOffLineReason;
    }

    public void setSystemOffLineReason(String systemOffLineReason) {
        this.systemOffLineReason = systemOffLineReason;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the same static CREATOR, for code that reaches it through a getter.
     */
    public static Creator<ShopItemEntity> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<ShopItemEntity> CREATOR = new Creator<ShopItemEntity>() {
        @Override
        public ShopItemEntity createFromParcel(Parcel in) {
            return new ShopItemEntity(in);
        }

        @Override
        public ShopItemEntity[] newArray(int size) {
            return new ShopItemEntity[size];
        }
    };
}
