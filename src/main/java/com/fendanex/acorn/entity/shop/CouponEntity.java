/*
 * Represents a shop coupon, mapped from the Thrift WFCoupon and passed between Android components
 * as a Parcelable. The WFCoupon constructor copies the plain fields and wraps the two nested
 * coupon variants in their own entities. writeToParcel and the Parcel constructor move the same
 * seven fields in one fixed order. Enums travel as ordinals, with -1 standing for null, and the
 * nested entities travel as Parcelables.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFCoupon;
import com.gardatra.shopfacade.thrift.WFCouponStatus;
import com.gardatra.shopfacade.thrift.WFCouponType;

//优惠券
public class CouponEntity implements Parcelable {
    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
    private String couponNo;        //优惠券编号
    private WFCouponType couponType;      //优惠券类型
    private String title;           //优惠券标题
    private String descript;        //优惠券信息
    private ShopItemRecommendCouponEntity shopItemRecommendCoupon;
    private WFCouponStatus status;    //状态
    private ConsultNewExpertCouponEntity consultNewExpertCoupon;

    /**
     * A null coupon leaves every field null. Otherwise both nested entities are always created
     * from whatever their getters return, including null, so neither nested field is null after
     * this path.
     */
    public CouponEntity(WFCoupon coupon) {
        if (coupon != null) {
            this.couponNo = coupon.getCouponNo();
            this.couponType = coupon.getCouponType();
            this.title = coupon.getTitle();
            this.descript = coupon.getDescript();
            this.shopItemRecommendCoupon = new ShopItemRecommendCouponEntity(coupon.getShopItemRecommendCoupon());
            this.status = coupon.getStatus();
            this.consultNewExpertCoupon = new ConsultNewExpertCouponEntity(coupon.getConsultNewExpertCoupon());
        }
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public WFCouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(WFCouponType couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public ShopItemRecommendCouponEntity getShopItemRecommendCoupon() {
        return shopItemRecommendCoupon;
    }

    public void setShopItemRecommendCoupon(ShopItemRecommendCouponEntity shopItemRecommendCoupon) {
        this.shopItemRecommendCoupon = shopItemRecommendCoupon;
    }

    public WFCouponStatus getStatus() {
        return status;
    }

    public void setStatus(WFCouponStatus status) {
        this.status = status;
    }

    public ConsultNewExpertCouponEntity getConsultNewExpertCoupon() {
        return consultNewExpertCoupon;
    }

    public void setConsultNewExpertCoupon(ConsultNewExpertCouponEntity consultNewExpertCoupon) {
        this.consultNewExpertCoupon = consultNewExpertCoupon;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponNo);
        // Each enum is written as its ordinal, with -1 for null. The reader uses that number as an
        // index into values(), so the writer and reader must share the same enum declaration
        // order.
        dest.writeInt(this.couponType == null ? -1 : this.couponType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.descript);
        // The nested entities must be Parcelable. The same flags are passed down so that they are
        // written with the same options as this object.
        dest.writeParcelable(this.shopItemRecommendCoupon, flags);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeParcelable(this.consultNewExpertCoupon, flags);
    }

    /**
     * Reads in the order writeToParcel writes: number, type, title, description, recommend coupon,
     * status, expert coupon. Any change on one side must be made on the other as well.
     */
    protected CouponEntity(Parcel in) {
        this.couponNo = in.readString();
        int tmpCouponType = in.readInt();
        // For example, a stored 0 gives the first WFCouponType constant and -1 gives null. An
        // ordinal past the end of values() throws ArrayIndexOutOfBoundsException.
        this.couponType = tmpCouponType == -1 ? null : WFCouponType.values()[tmpCouponType];
        this.title = in.readString();
        this.descript = in.readString();
        // Each nested read uses that class's own class loader so the Parcel can create the
        // concrete type.
        this.shopItemRecommendCoupon = in.readParcelable(ShopItemRecommendCouponEntity.class.getClassLoader());
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : WFCouponStatus.values()[tmpStatus];
        this.consultNewExpertCoupon = in.readParcelable(ConsultNewExpertCouponEntity.class.getClassLoader());
    }
}
