/*
 * Holds the two optional measurement times of a fulfilling order, either copied from a
 * TMeasureFulfillingInfo by the converting constructor or set one by one on an empty instance.
 * Both are nullable Long values, so a time that was never given reads back as null.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TMeasureFulfillingInfo;

import java.io.Serializable;

public class MeasureFulfillingInfoEntity implements Serializable {
    /**
     * 预约的量房的时间
     */
    private Long bookingMeasureTime;
    /**
     * 工长确认的量房的时间
     */
    private Long confirmMeasureTime;

    public MeasureFulfillingInfoEntity() {
    }

    /**
     * The argument must not be null; FulfillingOrderEntity calls this only when the Thrift order
     * carries measure info.
     */
    public MeasureFulfillingInfoEntity(TMeasureFulfillingInfo tMeasureFulfillingInfo) {
        this.bookingMeasureTime = tMeasureFulfillingInfo.getBookingMeasureTime();
        this.confirmMeasureTime = tMeasureFulfillingInfo.getConfirmMeasureTime();
    }

    public Long getBookingMeasureTime() {
        return bookingMeasureTime;
    }

    public void setBookingMeasureTime(Long bookingMeasureTime) {
        this.bookingMeasureTime = bookingMeasureTime;
    }

    public Long getConfirmMeasureTime() {
        return confirmMeasureTime;
    }

    public void setConfirmMeasureTime(Long confirmMeasureTime) {
        this.confirmMeasureTime = confirmMeasureTime;
    }
}
