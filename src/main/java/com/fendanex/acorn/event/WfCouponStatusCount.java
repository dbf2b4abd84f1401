/*
 * Holds a coupon status paired with a count, and both can be changed after construction through
 * setters.
 */
package com.fendanex.acorn.event;

import com.gardatra.shopfacade.thrift.WFCouponStatus;

public class WfCouponStatusCount {
    private WFCouponStatus wfCouponStatus;
    /**
     * A plain int stored as given, with no range check, so negative values are kept.
     */
    private int count;

    public WfCouponStatusCount(WFCouponStatus status, int count) {
        this.wfCouponStatus = status;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public WFCouponStatus getWfCouponStatus() {
        return wfCouponStatus;
    }

    public void setWfCouponStatus(WFCouponStatus wfCouponStatus) {
        this.wfCouponStatus = wfCouponStatus;
    }
}
