/*
 * Records one filter choice for shop browsing, a goods category or a business area as selected by
 * type, and passes it between Android components as a Parcelable. Callers fill it through setters
 * after the no-arg constructor. writeToParcel and the protected parcel constructor must keep the
 * same field order.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectConditionEntity implements Parcelable {

    //购物商品种类
    private long shopCategory;
    //购物商品父商品种类
    private long parentCategory;
    //购物商圈id
    private long regionId;
    //购物商场id
    private long mallId;
    //购物商品种类名
    private String categoryName;
    //购物商圈名称
    private String regionName;
    //选择条件类型（商品分类or商圈）
    private SelectType type;

    /**
     * Leaves the ids at 0 and the names and type at null until the setters are called.
     */
    public SelectConditionEntity() {
    }

    public SelectType getType() {
        return type;
    }

    public void setType(SelectType type) {
        this.type = type;
    }

    public long getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(long shopCategory) {
        this.shopCategory = shopCategory;
    }

    public long getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(long parentCategory) {
        this.parentCategory = parentCategory;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public long getMallId() {
        return mallId;
    }

    public void setMallId(long mallId) {
        this.mallId = mallId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String toString() {
        // Lists every field and puts the two names in single quotes, so empty or null names stay
        // visible.
        return "SelectConditionEntity{" +
                "shopCategory=" + shopCategory +
                ", parentCategory=" + parentCategory +
                ", regionId=" + regionId +
                ", mallId=" + mallId +
                ", categoryName='" + categoryName + '\'' +
                ", regionName='" + regionName + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four ids go first, then the two names, then type; the protected constructor reads
        // them back in that order.
        dest.writeLong(this.shopCategory);
        dest.writeLong(this.parentCategory);
        dest.writeLong(this.regionId);
        dest.writeLong(this.mallId);
        dest.writeString(this.categoryName);
        dest.writeString(this.regionName);
        // writeParcelable records the class before SelectType writes its own value; a null type is
        // recorded as null and is read back as null.
        dest.writeParcelable(this.type, flags);
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    protected SelectConditionEntity(Parcel in) {
        this.shopCategory = in.readLong();
        this.parentCategory = in.readLong();
        this.regionId = in.readLong();
        this.mallId = in.readLong();
        this.categoryName = in.readString();
        this.regionName = in.readString();
        // Passing SelectType's class loader lets the parcel find the enum's CREATOR when it
        // rebuilds type.
        this.type = in.readParcelable(SelectType.class.getClassLoader());
    }

    public static final Parcelable.Creator<SelectConditionEntity> CREATOR = new Parcelable.Creator<SelectConditionEntity>() {
        @Override
        public SelectConditionEntity createFromParcel(Parcel source) {
            return new SelectConditionEntity(source);
        }

        @Override
        public SelectConditionEntity[] newArray(int size) {
            return new SelectConditionEntity[size];
        }
    };
}
