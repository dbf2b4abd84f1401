/*
 * Holds one image attached to a home requirement message. One constructor builds it from the
 * Thrift THomeRequireMessageContentImage and precomputes a 250dp-wide display size and a parsed
 * colour. The no-argument constructor builds an empty image and marks it as loading.
 */
package com.fendanex.acorn.entity.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.THomeRequireMessageContentImage;

import java.io.Serializable;

public class HomeRequireMessageContentImageEntity implements Serializable {

    private long id;
    private String image;
    private int imgWidth;
    private int imgHeight;
    private String imgRgb;
    private boolean isLoadImage;
    private long messageId;
    //是否加载失败或正在上传的图片
    private boolean uploadFail;
    /**
     * Shared 250dp pixel width, computed at class load from the application instance.
     */
    private static int dp250 = MLApplication.getInstance().dp2px(250);
    //加载rgb需要用的字段
    private int scaleWidth;
    private int scaleHeight;
    private int imgRgbColor;

    /**
     * Starts with isLoadImage true; all other fields, including the scale sizes and messageId,
     * stay at their defaults until set.
     */
    public HomeRequireMessageContentImageEntity() {
        isLoadImage = true;
    }

    /**
     * A null image leaves every field at its default, so isLoadImage is false and scaleWidth and
     * scaleHeight are 0.
     */
    public HomeRequireMessageContentImageEntity(long messageId,THomeRequireMessageContentImage image) {
        if(image != null) {
            this.id = image.getId();
            this.image = image.getImage();
            this.imgWidth = image.getImgWidth();
            this.imgHeight = image.getImgHeight();
            this.imgRgb = image.getImgRgb();
            this.uploadFail = false;
            isLoadImage = false;
            this.messageId = messageId;

            this.scaleWidth = dp250;
            if (imgWidth > 0) {
                // Height follows the aspect ratio at a dp250 width: with dp250 = 750, a 500x400
                // image gives 750 / 500 * 400 = 600. A result that truncates to 0, or a width that
                // is not positive, uses dp250 instead.
                this.scaleHeight = (int) ((dp250 / (float) imgWidth) * imgHeight);
                if (this.scaleHeight == 0) {
                    this.scaleHeight = dp250;
                }
            } else {
                this.scaleHeight = dp250;
            }

            if(!TextUtils.isEmpty(image.getImgRgb())) {
                try {
                    // A 0x or 0X prefix becomes '#' for Color.parseColor; an empty string keeps 0,
                    // and any parse exception sets 0.
                    imgRgbColor = Color.parseColor(image.getImgRgb().replace("0x", "#").replace("0X", "#"));
                }
                catch(Exception e) {
                    imgRgbColor = 0;
                }
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getImgRgb() {
        return imgRgb;
    }

    public void setImgRgb(String imgRgb) {
        this.imgRgb = imgRgb;
    }

    public int getImgRgbColor() {
        return imgRgbColor;
    }

    public void setImgRgbColor(int imgRgbColor) {
        this.imgRgbColor = imgRgbColor;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public boolean isLoadImage() {
        return isLoadImage;
    }

    public void setLoadImage(boolean loadImage) {
        isLoadImage = loadImage;
    }

    public boolean isUploadFail() {
        return uploadFail;
    }

    public void setUploadFail(boolean uploadFail) {
        this.uploadFail = uploadFail;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
