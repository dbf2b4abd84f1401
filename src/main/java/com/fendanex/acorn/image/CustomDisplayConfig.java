/*
 * Adds effect settings to the bitmapworker DisplayConfig: circular and blur flags that
 * CustomBitmapCache reads to split memory keys, a blur level, an optional crop region, and an
 * image scheme that defaults to CROP_CENTER.
 */
package com.fendanex.acorn.image;

import com.azu.bitmapworker.core.DisplayConfig;

public class CustomDisplayConfig extends DisplayConfig {
    private boolean needCircular = false;
    private boolean needBlur = false;
    private boolean needCrop = false;
    private float blurLevel;
    private CropParam cropParam;
    private ImageScheme imageScheme = ImageScheme.CROP_CENTER;

    public boolean isNeedCircular() {
        return needCircular;
    }

    public void setNeedCircular(boolean needCircular) {
        this.needCircular = needCircular;
    }

    public boolean isNeedBlur() {
        return needBlur;
    }

    /**
     * Crop counts as requested only when the flag is set and a region was supplied, so
     * setNeedCrop(true, null) reads as false.
     */
    public boolean isNeedCrop() {
        return needCrop && cropParam != null;
    }

    public void setNeedCrop(boolean needCrop, CropParam cropParam) {
        this.needCrop = needCrop;
        this.cropParam = cropParam;
    }

    public CropParam getCropParam() {
        return cropParam;
    }

    public void setNeedBlur(boolean needBlur) {
        this.needBlur = needBlur;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    public void setBlurLevel(float blurLevel) {
        this.blurLevel = blurLevel;
    }

    public ImageScheme getUseImageScheme() {
        return imageScheme;
    }

    public void setUseImageScheme(ImageScheme imageScheme) {
        this.imageScheme = imageScheme;
    }

    public enum DisplayAnimation {
        FADE_IN, NONE
    }


    /**
     * Selects how an image is fitted; imageScheme starts as CROP_CENTER.
     */
    public enum ImageScheme {
        THUMBNAIL_ALL,
        CROP_CENTER,
        ALIGN_WIDTH,
        FIT_XY
    }

    /**
     * Non-static and package-private, so a region can only be created from this package with an
     * enclosing instance, e.g. config.new CropParam(0, 0, 100, 100).
     */
    class CropParam {
        private int cropStartX = 0;
        private int cropStartY = 0;
        private int cropWidth = 0;
        private int cropHeight = 0;

        /**
         * The constructor always replaces the zero initializers, and values are stored as given,
         * without range checks.
         */
        public CropParam(int cropStartX, int cropStartY, int cropWidth, int cropHeight) {
            this.cropStartX = cropStartX;
            this.cropStartY = cropStartY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
        }

        public int getCropStartX() {
            return cropStartX;
        }

        public void setCropStartX(int cropStartX) {
            this.cropStartX = cropStartX;
        }

        public int getCropStartY() {
            return cropStartY;
        }

        public void setCropStartY(int cropStartY) {
            this.cropStartY = cropStartY;
        }

        public int getCropWidth() {
            return cropWidth;
        }

        public void setCropWidth(int cropWidth) {
            this.cropWidth = cropWidth;
        }

        public int getCropHeight() {
            return cropHeight;
        }

        public void setCropHeight(int cropHeight) {
            this.cropHeight = cropHeight;
        }
    }
}
