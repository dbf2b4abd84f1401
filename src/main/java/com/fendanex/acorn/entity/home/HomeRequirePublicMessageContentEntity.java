/*
 * Builds one public-requirement message from its thrift record and fixes its display box when it
 * is built. The width is always 250dp in pixels, and the height keeps the image's aspect ratio.
 * The colour string is parsed into an int here too, and only that int is kept. No field changes
 * after construction.
 */
package com.fendanex.acorn.entity.home;

import android.graphics.Color;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.thrift.THomeRequirePublicMessageContent;

import java.io.Serializable;

/**
 * 公开需求（作品展示）里的一条消息；显示尺寸与背景色在构造时算出一次，算法同 HomeRequireMessageContentEntity。
 */
public class HomeRequirePublicMessageContentEntity implements Serializable {

    /**
     * Converted once, when the class is first loaded, so the application instance must exist by
     * then. The value is never recomputed afterwards.
     */
    private static int dp250 = MLApplication.getInstance().dp2px(250);

    private THomeRequireMessageContentType type;
    private String content;
    private String goodsUrl;
    private long userId;
    private String avatar;
    private long createTime;
    private long entityId;
    private String image;
    private int imgWidth;
    private int imgHeight;
    private int scaleWidth;
    private int scaleHeight;
    private int imgRgbColor;

    public HomeRequirePublicMessageContentEntity(THomeRequirePublicMessageContent messageContent) {
        this.type = messageContent.getType();
        this.content = messageContent.getContent();
        this.goodsUrl = messageContent.getGoodsUrl();
        this.userId = messageContent.getUserId();
        this.avatar = messageContent.getAvatar();
        this.createTime = messageContent.getCreateTime();
        this.entityId = messageContent.getEntityId();
        this.image = messageContent.getImage();
        this.imgWidth = messageContent.getImgWidth();
        this.imgHeight = messageContent.getImgHeight();

        this.scaleWidth = dp250;
        if (imgWidth > 0) {
            // Scales the height by dp250/imgWidth in float math, then truncates. For example, with
            // dp250 at 750 px, a 1000x800 image gives 0.75*800 = 600. A height of 0, or a ratio
            // that truncates to 0, falls back to a square box below.
            this.scaleHeight = (int) ((dp250 / (float) imgWidth) * imgHeight);
            if (this.scaleHeight == 0) {
                this.scaleHeight = dp250;
            }
        } else {
            this.scaleHeight = dp250;
        }
        if (!TextUtils.isEmpty(messageContent.getImgRgb())) {
            try {
                // Same 0x-to-# rewrite as the image entity. An unparseable string leaves the
                // colour at 0.
                imgRgbColor = Color.parseColor(messageContent.getImgRgb().replace("0x", "#").replace("0X", "#"));
            } catch (Exception e) {
                imgRgbColor = 0;
            }
        }
    }

    public THomeRequireMessageContentType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getImage() {
        return image;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    public int getImgRgbColor() {
        return imgRgbColor;
    }
}
