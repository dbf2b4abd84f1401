/*
 * Carries the amount of a new-expert consultation coupon between screens. The server coupon is
 * converted to yuan once, on construction, and the Parcel path writes and reads that single
 * double.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFConsultNewExpertCoupon;

/**
 * 新专家咨询券；amount 是服务端金额（分）除以 100 后的元。
 */
public class ConsultNewExpertCouponEntity implements Parcelable {

    private double amount;

    public ConsultNewExpertCouponEntity(WFConsultNewExpertCoupon coupon) {
        // A null coupon leaves amount at 0.0 instead of failing.
        if (coupon != null) {
            // The 100.0 divisor makes this a floating-point division, so 1999 becomes 19.99.
            this.amount = coupon.getAmount() / 100.0;
        }
    }

    protected ConsultNewExpertCouponEntity(Parcel in) {
        amount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsultNewExpertCouponEntity> CREATOR = new Creator<ConsultNewExpertCouponEntity>() {
        @Override
        public ConsultNewExpertCouponEntity createFromParcel(Parcel in) {
            return new ConsultNewExpertCouponEntity(in);
        }

        @Override
        public ConsultNewExpertCouponEntity[] newArray(int size) {
            return new ConsultNewExpertCouponEntity[size];
        }
    };

    public double getAmount() {
        return amount;
    }
}
