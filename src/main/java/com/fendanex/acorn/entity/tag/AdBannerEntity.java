/*
 * Copies one ad banner's two ids and its xPermillage and yPermillage values out of a Thrift
 * WFC_AdBanner object into a plain holder.
 */
package com.fendanex.acorn.entity.tag;

import com.gardatra.shopfacade.thrift.WFC_AdBanner;

public class AdBannerEntity {

    /**
     * The fields are public and also have getters and setters, so both routes read and change the
     * same value.
     */
    public long bannerId;
    public long dcImgId;
    public int xPermillage;
    public int yPermillage;

    /**
     * The argument must not be null; the four values are read straight from its public fields.
     */
    public AdBannerEntity(WFC_AdBanner adBanner){
        bannerId = adBanner.bannerId;
        dcImgId = adBanner.dcImgId;
        xPermillage = adBanner.xPermillage;
        yPermillage = adBanner.yPermillage;
    }

    public long getBannerId() {
        return bannerId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public long getDcImgId() {
        return dcImgId;
    }

    public void setDcImgId(long dcImgId) {
        this.dcImgId = dcImgId;
    }

    public int getxPermillage() {
        return xPermillage;
    }

    public void setxPermillage(int xPermillage) {
        this.xPermillage = xPermillage;
    }

    public int getyPermillage() {
        return yPermillage;
    }

    public void setyPermillage(int yPermillage) {
        this.yPermillage = yPermillage;
    }
}
