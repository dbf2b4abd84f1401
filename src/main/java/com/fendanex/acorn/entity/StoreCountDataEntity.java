/*
 * Takes a snapshot of twelve int counters from a DesignerContentDataReport. The counters fall into
 * three windows, Today, Yestoday and Last7Day, and each window has case views, case favourites,
 * image favourites and orders. The constructor copies each report field to the field of the same
 * name, and the class keeps no reference to the report afterwards.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DesignerContentDataReport;

import java.io.Serializable;

/**
 * Every field is a primitive int, so serialization does not depend on DesignerContentDataReport
 * being serializable.
 */
public class StoreCountDataEntity implements Serializable {
    /**
     * 访问量
     */
    public int caseTodayViewCount;
    /**
     * 收藏量
     */
    public int caseTodayFavCount;
    /**
     * 收藏量
     */
    public int imgTodayFavCount;
    /**
     * 预约量
     */
    public int orderTodayCount;


    /**
     * The Yestoday group repeats the four counters of the Today group, in the same order, and is
     * copied from report fields of the same names.
     */
    public int caseYestodayViewCount;
    /**
     * 收藏量
     */
    public int caseYestodayFavCount;
    /**
     * 收藏量
     */
    public int imgYestodayFavCount;
    /**
     * 预约量
     */
    public int orderYestodayCount;

    /**
     * 访问量
     */
    public int caseLast7DayViewCount;
    /**
     * 收藏量
     */
    public int caseLast7DayFavCount;
    /**
     * 收藏量
     */
    public int imgLast7DayFavCount;
    /**
     * 预约量
     */
    public int orderLast7DayCount;

    /**
     * This is the only constructor, so every instance starts from a report, and there is no
     * no-argument constructor. A null report throws NullPointerException on the first read. The
     * report's public fields are read directly and copied unchanged, with no scaling or checks.
     * For example, report.orderTodayCount 3 and report.orderLast7DayCount 10 give orderTodayCount
     * 3 and orderLast7DayCount 10.
     */
    public StoreCountDataEntity(DesignerContentDataReport report) {
        caseTodayViewCount = report.caseTodayViewCount;
        caseTodayFavCount = report.caseTodayFavCount;
        imgTodayFavCount = report.imgTodayFavCount;
        orderTodayCount = report.orderTodayCount;

        caseYestodayViewCount = report.caseYestodayViewCount;
        caseYestodayFavCount = report.caseYestodayFavCount;
        imgYestodayFavCount = report.imgYestodayFavCount;
        orderYestodayCount = report.orderYestodayCount;

        // Last7Day values are taken from the report as they are; nothing here relates them to the
        // Today or Yestoday counts or recomputes them as sums.
        caseLast7DayViewCount = report.caseLast7DayViewCount;
        caseLast7DayFavCount = report.caseLast7DayFavCount;
        imgLast7DayFavCount = report.imgLast7DayFavCount;
        orderLast7DayCount = report.orderLast7DayCount;
    }

    /**
     * The fields are public and also have accessors, so callers may read or change them either
     * way. The accessors add no validation, so negative values are stored as given.
     */
    public int getCaseTodayViewCount() {
        return caseTodayViewCount;
    }

    public void setCaseTodayViewCount(int caseTodayViewCount) {
        this.caseTodayViewCount = caseTodayViewCount;
    }

    public int getCaseTodayFavCount() {
        return caseTodayFavCount;
    }

    public void setCaseTodayFavCount(int caseTodayFavCount) {
        this.caseTodayFavCount = caseTodayFavCount;
    }

    public int getImgTodayFavCount() {
        return imgTodayFavCount;
    }

    public void setImgTodayFavCount(int imgTodayFavCount) {
        this.imgTodayFavCount = imgTodayFavCount;
    }

    public int getOrderTodayCount() {
        return orderTodayCount;
    }

    public void setOrderTodayCount(int orderTodayCount) {
        this.orderTodayCount = orderTodayCount;
    }

    public int getCaseYestodayViewCount() {
        return caseYestodayViewCount;
    }

    public void setCaseYestodayViewCount(int caseYestodayViewCount) {
        this.caseYestodayViewCount = caseYestodayViewCount;
    }

    public int getCaseYestodayFavCount() {
        return caseYestodayFavCount;
    }

    public void setCaseYestodayFavCount(int caseYestodayFavCount) {
        this.caseYestodayFavCount = caseYestodayFavCount;
    }

    public int getImgYestodayFavCount() {
        return imgYestodayFavCount;
    }

    public void setImgYestodayFavCount(int imgYestodayFavCount) {
        this.imgYestodayFavCount = imgYestodayFavCount;
    }

    public int getOrderYestodayCount() {
        return orderYestodayCount;
    }

    public void setOrderYestodayCount(int orderYestodayCount) {
        this.orderYestodayCount = orderYestodayCount;
    }

    /**
     * The Last7Day accessors work the same way as those of the other two groups: plain reads and
     * writes of the matching public field.
     */
    public int getCaseLast7DayViewCount() {
        return caseLast7DayViewCount;
    }

    public void setCaseLast7DayViewCount(int caseLast7DayViewCount) {
        this.caseLast7DayViewCount = caseLast7DayViewCount;
    }

    public int getCaseLast7DayFavCount() {
        return caseLast7DayFavCount;
    }

    public void setCaseLast7DayFavCount(int caseLast7DayFavCount) {
        this.caseLast7DayFavCount = caseLast7DayFavCount;
    }

    public int getImgLast7DayFavCount() {
        return imgLast7DayFavCount;
    }

    public void setImgLast7DayFavCount(int imgLast7DayFavCount) {
        this.imgLast7DayFavCount = imgLast7DayFavCount;
    }

    public int getOrderLast7DayCount() {
        return orderLast7DayCount;
    }

    /**
     * A setter changes only this snapshot; the report it was copied from is not updated.
     */
    public void setOrderLast7DayCount(int orderLast7DayCount) {
        this.orderLast7DayCount = orderLast7DayCount;
    }
}
