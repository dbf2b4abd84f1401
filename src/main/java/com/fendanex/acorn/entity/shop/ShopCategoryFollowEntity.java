/*
 * Carries a category id and its follow flag, copied from a WFShopCategoryFollowResult, and passes
 * them between Android components as a Parcelable. The parcel holds the id as a long, then the
 * flag as one byte, and the Parcel constructor reads them in that same order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFShopCategoryFollowResult;

public class ShopCategoryFollowEntity implements Parcelable {

    private long categoryId;
    private boolean isFollow;

    /**
     * The argument must be non-null, because its getters are called without a check.
     */
    public ShopCategoryFollowEntity(WFShopCategoryFollowResult wfShopCategoryFollowResult){
        categoryId=wfShopCategoryFollowResult.getCategoryId();
        isFollow=wfShopCategoryFollowResult.isIsFollow();
    }

    protected ShopCategoryFollowEntity(Parcel in) {
        categoryId = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isFollow = in.readByte() != 0;
    }

    public static final Creator<ShopCategoryFollowEntity> CREATOR = new Creator<ShopCategoryFollowEntity>() {
        @Override
        public ShopCategoryFollowEntity createFromParcel(Parcel in) {
            return new ShopCategoryFollowEntity(in);
        }

        @Override
        public ShopCategoryFollowEntity[] newArray(int size) {
            return new ShopCategoryFollowEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeByte((byte) (isFollow ? 1 : 0));
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
