/*
 * Holds one image's reference and size in final fields, so the values cannot change after
 * construction.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;

/**
 * 一张图：地址（或图片 id）与原始宽高，放在图片视图的 tag 里供点击时打开大图。
 */
public class ImageInfoEntity implements Serializable {

    private final String imageId;
    private final int width;
    private final int height;

    /**
     * width and height are not checked, so zero or negative values are stored as given.
     */
    public ImageInfoEntity(String imageId, int width, int height) {
        this.imageId = imageId;
        this.width = width;
        this.height = height;
    }

    public String getImageId() {
        return imageId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
