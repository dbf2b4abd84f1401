/*
 * Carries one user's summary counters from a Thrift WFC_ShopMemberProSummary object and makes them
 * Parcelable. The Thrift constructor fills the fields once, and the setters can change them later.
 * writeToParcel stores the fields, and CREATOR rebuilds a copy through the Parcel constructor,
 * which depends on the same field order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardatra.shopfacade.thrift.WFC_ShopMemberProSummary;

public class ShopMemberProSummaryEntity implements Parcelable {

    private long userId;                //用户id
    private int  caseCount;             //案例数
    private int  saleConsultCount;      //咨询数
    private int  collectCount;          //收藏数
    private int  dealCount;             //成交量
    private int  caseCollectCount;      //案例收藏次数

    /**
     * With a null source the user id and all counters stay 0. Here dealCount is assigned before
     * collectCount, unlike the Parcel order, which does no harm because each field is set by name.
     */
    public ShopMemberProSummaryEntity(WFC_ShopMemberProSummary shopMemberProSummary) {
        if(shopMemberProSummary != null){
            userId = shopMemberProSummary.getUserId();
            caseCount = shopMemberProSummary.getCaseCount();
            saleConsultCount = shopMemberProSummary.getSaleConsultCount();
            dealCount = shopMemberProSummary.getDealCount();
            collectCount = shopMemberProSummary.getCollectCount();
            caseCollectCount = shopMemberProSummary.getCaseCollectCount();
        }
    }

    /**
     * The order must match writeToParcel exactly: userId as a long, then caseCount,
     * saleConsultCount, collectCount, dealCount and caseCollectCount as ints. Swapping
     * collectCount and dealCount on only one side would silently exchange their values, since both
     * are ints.
     */
    protected ShopMemberProSummaryEntity(Parcel in) {
        userId = in.readLong();
        caseCount = in.readInt();
        saleConsultCount = in.readInt();
        collectCount = in.readInt();
        dealCount = in.readInt();
        caseCollectCount = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR to unparcel instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<ShopMemberProSummaryEntity> CREATOR = new Creator<ShopMemberProSummaryEntity>() {
        @Override
        public ShopMemberProSummaryEntity createFromParcel(Parcel in) {
            return new ShopMemberProSummaryEntity(in);
        }

        @Override
        public ShopMemberProSummaryEntity[] newArray(int size) {
            return new ShopMemberProSummaryEntity[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public int getSaleConsultCount() {
        return saleConsultCount;
    }

    public void setSaleConsultCount(int saleConsultCount) {
        this.saleConsultCount = saleConsultCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getCaseCollectCount() {
        return caseCollectCount;
    }

    public void setCaseCollectCount(int caseCollectCount) {
        this.caseCollectCount = caseCollectCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, userId 42 with counts 3, 5, 7, 1, 2 is written as one long followed by
        // those five ints, and read back into the same fields.
        dest.writeLong(userId);
        dest.writeInt(caseCount);
        dest.writeInt(saleConsultCount);
        dest.writeInt(collectCount);
        dest.writeInt(dealCount);
        dest.writeInt(caseCollectCount);
    }
}
