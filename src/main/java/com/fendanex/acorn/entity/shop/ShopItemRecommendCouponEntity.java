/*
 * Holds the rebate figures for a recommended coupon, copied from WFShopItemRecommendCoupon and
 * passed between Android components as a Parcelable. The percent is kept as the text the thrift
 * object supplies. The money is passed through NumberUtils.divide by 100 before it is stored. The
 * parcel holds the string followed by the double.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.util.NumberUtils;
import com.gardatra.shopfacade.thrift.WFShopItemRecommendCoupon;

public class ShopItemRecommendCouponEntity implements Parcelable {
    private String userRebatePercent;   // 返利比例：19.00
    private double userRebateMoney;     // 返利金额：单位为元

    public ShopItemRecommendCouponEntity(WFShopItemRecommendCoupon coupon) {
        // A null coupon leaves the percent null and the money 0.0.
        if (coupon != null) {
            this.userRebatePercent = coupon.getUserRebatePercent();
            // For example, a wire value of 250 is stored as 2.5. Only the money is converted; the
            // percent string passes through unchanged.
            this.userRebateMoney = NumberUtils.divide(coupon.getUserRebateMoney(), 100.0).doubleValue();
        }
    }

    protected ShopItemRecommendCouponEntity(Parcel in) {
        userRebatePercent = in.readString();
        // Reads the string and then the double, in write order. The stored money is already
        // converted, so no second division happens here.
        userRebateMoney = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userRebatePercent);
        dest.writeDouble(userRebateMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserRebatePercent() {
        return userRebatePercent;
    }

    public void setUserRebatePercent(String userRebatePercent) {
        this.userRebatePercent = userRebatePercent;
    }

    public double getUserRebateMoney() {
        return userRebateMoney;
    }

    public void setUserRebateMoney(double userRebateMoney) {
        this.userRebateMoney = userRebateMoney;
    }

    public static final Creator<ShopItemRecommendCouponEntity> CREATOR = new Creator<ShopItemRecommendCouponEntity>() {
        @Override
        public ShopItemRecommendCouponEntity createFromParcel(Parcel in) {
            return new ShopItemRecommendCouponEntity(in);
        }

        @Override
        public ShopItemRecommendCouponEntity[] newArray(int size) {
            return new ShopItemRecommendCouponEntity[size];
        }
    };
}
