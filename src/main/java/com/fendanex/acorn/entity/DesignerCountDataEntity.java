/*
 * Holds a designer's twelve activity counters, copied from a DesignerContentDataReport: case
 * views, case favourites, image favourites and orders, each for three windows (today, yesterday
 * and the last seven days). The constructor copies the report's public fields one to one and does
 * no arithmetic. The seven-day figures are therefore taken as sent and are not summed from the
 * daily ones here. The fields are public and also have getters and setters. A direct field write
 * and a setter change the same value. Serializable lets the whole set be passed as one object.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DesignerContentDataReport;

import java.io.Serializable;

public class DesignerCountDataEntity implements Serializable{

    public int caseTodayViewCount;             //--当天案例的浏览量
    public int caseTodayFavCount;              //--当天案例的收藏量
    public int imgTodayFavCount;               //--当天案例图片的收藏量
    public int orderTodayCount;                //--当天的订单量

    public int caseYestodayViewCount;          //--昨天案例的浏览量
    public int caseYestodayFavCount;           //--昨天案例的收藏量
    public int imgYestodayFavCount;            //--昨天案例图片的收藏量
    public int orderYestodayCount;             //--昨天的订单量

    public int caseLast7DayViewCount;          //--最近7天案例的浏览量
    public int caseLast7DayFavCount;           //--最近7天案例的收藏量
    public int imgLast7DayFavCount;            //--最近7天案例图片的收藏量
    public int orderLast7DayCount;             //--最近7天的订单量

    /**
     * Takes no null check, so config must be non-null. Each field is read directly from the
     * report's public fields, not through getters.
     */
    public DesignerCountDataEntity(DesignerContentDataReport config) {
        this.caseTodayViewCount=config.caseTodayViewCount;
        this.caseTodayFavCount =config.caseTodayFavCount;
        this.imgTodayFavCount=config.imgTodayFavCount;
        this.orderTodayCount=config.orderTodayCount;
        this.caseYestodayViewCount = config.caseYestodayViewCount;
        this.caseYestodayFavCount=config.caseYestodayFavCount;
        this.imgYestodayFavCount=config.imgYestodayFavCount;
        this.orderYestodayCount=config.orderYestodayCount;
        this.caseLast7DayViewCount=config.caseLast7DayViewCount;
        this.caseLast7DayFavCount=config.caseLast7DayFavCount;
        this.imgLast7DayFavCount=config.imgLast7DayFavCount;
        this.orderLast7DayCount=config.orderLast7DayCount;
    }

    /**
     * The getters and setters below only read and write the public fields above, with no
     * validation, so negative counts are kept as given.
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

    public void setOrderLast7DayCount(int orderLast7DayCount) {
        this.orderLast7DayCount = orderLast7DayCount;
    }
}
