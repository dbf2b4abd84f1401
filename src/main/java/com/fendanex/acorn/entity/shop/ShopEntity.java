/*
 * Wraps a server shop record for lists and for passing between screens. The constructor copies ten
 * server fields once, writeToParcel and the Parcel constructor move them in one fixed order, and
 * getFormatDistance turns the stored metres into a display label.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_Shop;

import java.util.Locale;

/**
 * 同城店铺；distance 是到用户的距离（米）。传入 null 时各字段保持默认值。
 */
public class ShopEntity implements Parcelable {

    private long id;
    private String name;
    private String address;
    private double distance;
    private String simpleCategoryName;
    private long mallId;
    private String mallName;
    private String regionName;
    private int commentCount;
    private double totalRating;

    public ShopEntity(WFC_Shop shop) {
        // A null shop leaves id, distance, counts and rating at 0 and all strings null, so
        // getFormatDistance then returns "0m".
        if (shop == null) return;
        this.id = shop.getId();
        this.name = shop.getName();
        this.address = shop.getAddress();
        this.distance = shop.getDistance();
        this.simpleCategoryName = shop.getSimpleCategoryName();
        this.mallId = shop.getMallId();
        this.mallName = shop.getMallName();
        this.regionName = shop.getRegionName();
        this.commentCount = shop.getCommentCount();
        this.totalRating = shop.getTotalRating();
    }

    /**
     * 与 writeToParcel 的顺序一致。
     */
    protected ShopEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        address = in.readString();
        distance = in.readDouble();
        simpleCategoryName = in.readString();
        mallId = in.readLong();
        mallName = in.readString();
        regionName = in.readString();
        commentCount = in.readInt();
        totalRating = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the exact sequence the Parcel constructor reads them; a field added to
        // one method must be added at the same place in the other.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(distance);
        dest.writeString(simpleCategoryName);
        dest.writeLong(mallId);
        dest.writeString(mallName);
        dest.writeString(regionName);
        dest.writeInt(commentCount);
        dest.writeDouble(totalRating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopEntity> CREATOR = new Creator<ShopEntity>() {
        @Override
        public ShopEntity createFromParcel(Parcel in) {
            return new ShopEntity(in);
        }

        @Override
        public ShopEntity[] newArray(int size) {
            return new ShopEntity[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The raw metres; getFormatDistance gives the display text.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * 不到 1 公里显示米，否则显示两位小数的公里。
     */
    public String getFormatDistance() {
        // The metre branch truncates instead of rounding: 999.9 gives "999m".
        if (distance < 1000) {
            return (int) distance + "m";
        }
        // Locale.CHINA fixes '.' as the decimal mark whatever the device locale; 1234 metres gives
        // "1.23km" and 2500 gives "2.50km".
        return String.format(Locale.CHINA, "%.2fkm", distance / 1000f);
    }

    public String getSimpleCategoryName() {
        return simpleCategoryName;
    }

    public long getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getTotalRating() {
        return totalRating;
    }
}
