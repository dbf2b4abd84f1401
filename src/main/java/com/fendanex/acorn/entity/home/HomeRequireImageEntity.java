/*
 * Holds one image of a home requirement in one of two forms. A server image copies its fields from
 * the thrift record. A local placeholder comes from the no-argument constructor, and all its
 * fields stay at their defaults except isLoadImage. The server path also parses the hex colour
 * string into an Android colour int once, so getImgRgbColor needs no parsing.
 */
package com.fendanex.acorn.entity.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.fendanex.acorn.thrift.THomeRequireImage;

import java.io.Serializable;

/**
 * 装修需求里的一张图。本地新加、还在上传（或上传失败）的图由无参构造建出，isLoadImage 为 true。
 */
public class HomeRequireImageEntity implements Serializable {

    private int id;
    private long requireId;
    private String image;
    private int imgWidth;
    private int imgHeight;
    private String imgRgb;
    private int imgRgbColor;
    private boolean isLoadImage;
    private boolean uploadFail;

    public HomeRequireImageEntity() {
        isLoadImage = true;
    }

    public HomeRequireImageEntity(THomeRequireImage requireImage) {
        this.id = requireImage.getId();
        this.requireId = requireImage.getRequireId();
        this.image = requireImage.getImage();
        this.imgWidth = requireImage.getImgWidth();
        this.imgHeight = requireImage.getImgHeight();
        this.imgRgb = requireImage.getImgRgb();
        this.isLoadImage = false;
        this.uploadFail = false;
        if (!TextUtils.isEmpty(imgRgb)) {
            try {
                // Rewrites 0x as the # form that Color.parseColor expects, e.g. "0xFF8800" becomes
                // "#FF8800". replace acts on every occurrence, not just the prefix. Text the
                // parser rejects leaves the colour at 0, the same value an empty string leaves.
                imgRgbColor = Color.parseColor(imgRgb.replace("0x", "#").replace("0X", "#"));
            } catch (Exception e) {
                imgRgbColor = 0;
            }
        }
    }

    public int getId() {
        return id;
    }

    public long getRequireId() {
        return requireId;
    }

    public void setRequireId(long requireId) {
        this.requireId = requireId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getImgRgb() {
        return imgRgb;
    }

    public int getImgRgbColor() {
        return imgRgbColor;
    }

    public boolean isLoadImage() {
        return isLoadImage;
    }

    public boolean isUploadFail() {
        return uploadFail;
    }
}
