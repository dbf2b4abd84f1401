/*
 * Wraps a coupon taken from WFCoupon for passing between Android components as a Parcelable. The
 * thrift constructor copies only the coupon number, leaving couponType and couponEntity null. The
 * parcel holds the number string followed by couponEntity as a nested Parcelable.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFCoupon;
import com.gardatra.shopfacade.thrift.WFCouponType;

public class ShopCouponEntity implements Parcelable {
    private String couponNo;            // 优惠券号
    private WFCouponType couponType;    // 优惠券券类型
    private CouponEntity couponEntity;  // 优惠券信息

    public ShopCouponEntity(WFCoupon coupon){
        // Reads the public couponNo field of the thrift object directly, so a null coupon throws
        // here.
        this.couponNo = coupon.couponNo;
    }

    protected ShopCouponEntity(Parcel in) {
        couponNo = in.readString();
        // CouponEntity's class loader lets readParcelable find its CREATOR. A null written by
        // writeParcelable reads back as null.
        couponEntity = in.readParcelable(CouponEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponNo);
        dest.writeParcelable(couponEntity, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopCouponEntity> CREATOR = new Creator<ShopCouponEntity>() {
        @Override
        public ShopCouponEntity createFromParcel(Parcel in) {
            return new ShopCouponEntity(in);
        }

        @Override
        public ShopCouponEntity[] newArray(int size) {
            return new ShopCouponEntity[size];
        }
    };
}
